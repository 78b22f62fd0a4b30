package resources;

/**
 * The layouts that the calendar part inflates.
 */
public final class ResourceIds {

    /** Root is a 7-column GridView. */
    public static final int gridLayout = com.welrero.R.layout.grid_layout;

    /** Root is a TextView. */
    public static final int textItemLayout = com.welrero.R.layout.text_item_layout;
}
