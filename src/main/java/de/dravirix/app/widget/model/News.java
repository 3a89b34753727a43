/*
 * Plain holder the JSON is read into: a list of items whose fields are all strings, exposed
 * through getters only.
 */
package de.dravirix.app.widget.model;

import java.util.List;

/**
 * News of the home-screen widget, as the server sends them (read with Gson).
 */
public class News {

    /**
     * Null when the JSON has no news array; fields missing from an item stay null as well.
     */
    private List<NewsItem> news;

    public List<NewsItem> getNews() {
        return news;
    }

    public static class NewsItem {
        private String category;
        private String date;
        private String text;
        private String imageUrl;
        private String link;
        private String ratio;

        public String getCategory() {
            return category;
        }

        public String getDate() {
            return date;
        }

        public String getText() {
            return text;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLink() {
            return link;
        }

        public String getRatio() {
            return ratio;
        }
    }
}
