/*
 * Holds the full details of one game: the shared GameModel fields plus media URLs, publisher and
 * developer, platform, release date, description, gamepad support text, age-rating image URLs,
 * screenshots and an account registration link. Most members are plain accessors. The two derived
 * values are the comma-joined category string and the release date formatted as month/day/year.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class GameDetailsModel extends GameModel {

    @SerializedName("video_url")
    public String videoUrl;
    @SerializedName("background_url")
    public String backgroundUrl;
    @SerializedName("publisher")
    public String publisher;
    @SerializedName("developer")
    public String developer;
    @SerializedName("platform_name")
    public String platformName;
    /**
     * Stored as a Date; turning the JSON text into a Date depends on the Gson configuration that
     * deserialises this class.
     */
    @SerializedName("release_date")
    public Date releaseDate;
    @SerializedName("description")
    public String description;
    @SerializedName("gamepad_support")
    public String gamepadSupport;
    @SerializedName("platform_icon_url")
    public String platformIconUrl;
    @SerializedName("rating_esrb_url")
    public String ratingEsrbUrl;
    @SerializedName("rating_pegi_url")
    public String ratingPegiUrl;
    @SerializedName("rating_usk_url")
    public String ratingUskUrl;
    @SerializedName("screenshots")
    public List<ScreenshotModel> screenshots;
    @SerializedName("account_registration_link")
    public String accountRegistrationLink;

    public String getGamepadSupport() {
        return gamepadSupport;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String[] getCategories() {
        return categories;
    }

    @Override
    public String getCoverUrl() {
        return coverUrl;
    }

    @Override
    public boolean isDemo() {
        return demo;
    }

    @Override
    public boolean isFavorite() {
        return favorite;
    }

    @Override
    public boolean isNewlyAdded() {
        return newlyAdded;
    }

    /**
     * These overrides return the inherited fields unchanged.
     */
    @Override
    public int getState() {
        return state;
    }

    /**
     * Joins categories with ", " and drops the trailing separator, e.g. {"RPG","Action"} gives
     * "RPG, Action". An empty array gives an empty string, and null categories throw on
     * iteration.
     */
    @Override
    public String getCategoriesString() {
        String categoriesString = "";
        for (String categorie : categories) {
            categoriesString += categorie + ", ";
        }
        // Math.max keeps the end index at 0 for an empty string, where length minus 2 would be -2
        // and substring would throw.
        return categoriesString.substring(0, Math.max(0, categoriesString.length() - 2));
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getAccountRegistrationLink() {
        return accountRegistrationLink;
    }

    public List<ScreenshotModel> getScreenshots() {
        return screenshots;
    }

    public String getRatingUskUrl() {
        return ratingUskUrl;
    }

    public String getRatingEsrbUrl() {
        return ratingEsrbUrl;
    }

    public String getRatingPegiUrl() {
        return ratingPegiUrl;
    }

    /**
     * Returns an empty string both for a missing date and for any failure while formatting, so
     * callers never receive null.
     */
    public String getReleaseDate() {
        if (releaseDate == null) {
            return "";
        }

        try {
            // A new GregorianCalendar uses the default time zone, so the day shown follows the
            // device's zone for the stored instant.
            final GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(releaseDate);
            // Calendar.MONTH counts from 0, hence the +1. No part is zero-padded: month index 2
            // and day 5 give 3/5/ followed by the year.
            return "" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH) + "/" + calendar.get(Calendar.YEAR);
        } catch (Exception e) {
            return "";
        }
    }

    public String getPublisher() {
        return publisher;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getDescription() {
        return description;
    }

    public String getPlatformIconUrl() {
        return platformIconUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public boolean isHot() {
        return hot;
    }

    /**
     * setState and setSteamAppId write the inherited fields directly, with no range check.
     */
    @Override
    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int getSteamAppId() {
        return steamAppId;
    }

    @Override
    public void setSteamAppId(int steamAppId) {
        this.steamAppId = steamAppId;
    }
}
