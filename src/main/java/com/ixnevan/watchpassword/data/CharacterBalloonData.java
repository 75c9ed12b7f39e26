package com.ixnevan.watchpassword.data;

/**
 * A character's speech balloon settings.
 */
public class CharacterBalloonData {
    private String textColor;

    public String getTextColor() {
        return textColor;
    }
}
