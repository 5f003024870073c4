package app.jalderel.android.network.response;

import com.google.gson.annotations.SerializedName;

/** A category of the site; level 0 are the roots, parent is the id one level up. */
public class Categories {
    private String id;
    private String name;
    private String parent;
    private Integer level;
    private Image image;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getParent() { return parent; }
    public Integer getLevel() { return level; }
    public Image getImage() { return image; }

    public static class Image {
        @SerializedName("source_file")
        private String sourceFile;

        public String getSourceFile() { return sourceFile; }
    }
}
