/*
 * Plain data holder for the home-video API reply: a list of rows, each a record of cover image,
 * title, link and source link, author, video id, duration text and a show flag. Row has getters
 * and no setters, so once built its values are not changed through this class.
 */
package com.zaltevio.drink.bean;

import java.util.List;

public class VideoResponse {
    private List<Row> rows;

    public List<Row> getRows() {
        return rows;
    }

    /**
     * One lesson; show marks the row being played.
     */
    public static class Row {
        private String coverImage;
        private String title;
        private String link;
        private String sourceLink;
        private String author;
        private String videoId;
        private String duration;
        private boolean show;

        /**
         * Takes every field in declaration order; duration stays a String, so no time format is
         * enforced here.
         */
        public Row(String coverImage, String title, String link, String sourceLink, String author, String videoId, String duration, boolean show) {
            this.coverImage = coverImage;
            this.title = title;
            this.link = link;
            this.sourceLink = sourceLink;
            this.author = author;
            this.videoId = videoId;
            this.duration = duration;
            this.show = show;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }

        public String getSourceLink() {
            return sourceLink;
        }

        public String getAuthor() {
            return author;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getDuration() {
            return duration;
        }

        /**
         * Named getShow rather than isShow, so callers read the played-row mark through this name.
         */
        public boolean getShow() {
            return show;
        }
    }
}
