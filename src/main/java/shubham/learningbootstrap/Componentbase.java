/*
 * Only configures TopicActivity: the layout, screen title, asset URL and page heading go to its
 * constructor, which does all the work.
 */
package shubham.learningbootstrap;

/**
 * The Components screen: its card opens the alerts page.
 */
public class Componentbase extends TopicActivity {
    public Componentbase() {
        // The heading's leading space is passed on unchanged to web_view as its title.
        super(R.layout.activity_componentbase, "Components", "file:///android_asset/components/alerts.html", " Alerts");
    }
}
