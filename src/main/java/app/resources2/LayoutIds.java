package app.resources2;

public abstract class LayoutIds {

    static {
        // Fixed generated resource id; keep it in step with the resource table.
        resId = 2130969013;
    }

    public static final int resId;
}
