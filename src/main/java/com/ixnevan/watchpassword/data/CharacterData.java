package com.ixnevan.watchpassword.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One gallery item. id is the drawable shown for it, or the photo slot for a type 2 item, whose
 * image is loaded from defaultImagePath.
 */
public class CharacterData {
    private int id;
    private int type;
    private CharacterFailData failData;
    private String defaultImagePath;
    private String imageName;
    /**
     * The speech balloon's settings. No gallery item has one, so it stays null.
     */
    private CharacterBalloonData balloon;

    public CharacterData(int id, int type, CharacterFailData failData, String defaultImagePath, String imageName) {
        this.id = id;
        this.type = type;
        this.failData = failData;
        this.defaultImagePath = defaultImagePath;
        this.imageName = imageName;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public CharacterBalloonData getBalloon() {
        return balloon;
    }

    public String getDefaultImagePath() {
        return defaultImagePath;
    }

    public int getDefaultImageId() {
        return id;
    }

    public String getImageName() {
        return imageName;
    }

    JSONObject toJson() {
        try {
            return new JSONObject()
                    .put("id", id)
                    .put("type", type)
                    .put("fail", failData.toJson())
                    .put("path", defaultImagePath)
                    .put("name", imageName);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static CharacterData fromJson(JSONObject json) throws JSONException {
        return new CharacterData(json.getInt("id"), json.getInt("type"),
                CharacterFailData.fromJson(json.getJSONObject("fail")),
                json.getString("path"), json.getString("name"));
    }
}
