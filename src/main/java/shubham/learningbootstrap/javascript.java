/*
 * Hands TopicActivity its layout, screen title, asset URL and page heading; TopicActivity's
 * onCreate builds the screen from them.
 */
package shubham.learningbootstrap;

/**
 * The JavaScript screen: its card opens the modal page.
 */
public class javascript extends TopicActivity {
    public javascript() {
        super(R.layout.activity_javascript, "JavaScript", "file:///android_asset/javascript/modal.html", " Modal");
    }
}
