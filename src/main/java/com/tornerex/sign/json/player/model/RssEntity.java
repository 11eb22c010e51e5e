package com.tornerex.sign.json.player.model;

import java.util.List;

public class RssEntity {
    public final String title;
    public final String language;
    public final String description;
    public final String copyright;
    public final String link;
    public final String atomlink;
    public final List<Items> itemsList;

    public RssEntity(String title, String language, String description, String copyright, String link, String atomlink, List<Items> itemsList) {
        this.title = title;
        this.language = language;
        this.description = description;
        this.copyright = copyright;
        this.link = link;
        this.atomlink = atomlink;
        this.itemsList = itemsList;
    }

    public String getTitle() {
        return title;
    }

    public String getLanguage() {
        return language;
    }

    public String getDescription() {
        return description;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getLink() {
        return link;
    }

    public String getAtomlink() {
        return atomlink;
    }

    public List<Items> getItemsList() {
        return itemsList;
    }

    /**
     * One entry of the channel. Its fields are final and can only be set through the constructor.
     */
    public static class Items {
        public final String title;
        public final String description;
        public final String guid;
        public final Enclosure enclosure;

        public Items(String title, String description, String guid, Enclosure enclosure) {
            this.title = title;
            this.description = description;
            this.guid = guid;
            this.enclosure = enclosure;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getGuid() {
            return guid;
        }

        public Enclosure getEnclosure() {
            return enclosure;
        }
    }

    /**
     * Media attached to an item: an int length, a type string, the source url and a separate
     * mediaFileName, all final.
     */
    public static class Enclosure {
        public final int length;
        public final String type;
        public final String url;
        public final String mediaFileName;

        public Enclosure(int length, String type, String url, String mediaFileName) {
            this.length = length;
            this.type = type;
            this.url = url;
            this.mediaFileName = mediaFileName;
        }

        public int getLength() {
            return length;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getMediaFileName() {
            return mediaFileName;
        }
    }
}
