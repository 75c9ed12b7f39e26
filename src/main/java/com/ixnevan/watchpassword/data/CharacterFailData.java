package com.ixnevan.watchpassword.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a character shows and plays after a failed unlock: an image, its type, a raw sound and a
 * name.
 */
public class CharacterFailData {
    private int id;
    private int type;
    private int soundId;
    private String name;

    public CharacterFailData(int id, int type, int soundId, String name) {
        this.id = id;
        this.type = type;
        this.soundId = soundId;
        this.name = name;
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("id", id).put("type", type).put("sound", soundId).put("name", name);
    }

    static CharacterFailData fromJson(JSONObject json) throws JSONException {
        return new CharacterFailData(json.getInt("id"), json.getInt("type"), json.getInt("sound"), json.getString("name"));
    }
}
