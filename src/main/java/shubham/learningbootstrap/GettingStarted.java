/*
 * Passes TopicActivity its layout, screen title, asset URL and page heading; TopicActivity's
 * onCreate uses them to build the screen and wire its card.
 */
package shubham.learningbootstrap;

/**
 * The Getting Started screen: its card opens the introduction page.
 */
public class GettingStarted extends TopicActivity {
    public GettingStarted() {
        super(R.layout.activity_getting_started, "Getting Started", "file:///android_asset/getting_started/introduction.html", " Introduction");
    }
}
