/*
 * Configures TopicActivity with the Extend layout, title, asset page and heading; all behaviour
 * lives in TopicActivity.
 */
package shubham.learningbootstrap;

/**
 * The Extend screen: its card opens the approach page.
 */
public class extent extends TopicActivity {
    public extent() {
        super(R.layout.activity_extent, "Extend", "file:///android_asset/extend/approach.html", " Approach");
    }
}
