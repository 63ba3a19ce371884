/*
 * Configures TopicActivity with its layout, title, asset page and heading; the leading space in
 * the heading reaches web_view unchanged.
 */
package shubham.learningbootstrap;

/**
 * The CSS screen: its card opens the typography page.
 */
public class CssBase extends TopicActivity {
    public CssBase() {
        super(R.layout.activity_css_base, "CSS", "file:///android_asset/css/typography.html", " Typography");
    }
}
