package app.resources2;

public abstract class StringIds {
    public static final int resId;

    static {
        // Fixed generated resource id; keep it in step with the resource table.
        resId = 2131952779;
    }
}
