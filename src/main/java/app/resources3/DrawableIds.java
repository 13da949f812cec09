package app.resources3;

public abstract class DrawableIds {
    public static final int drawableId = 2131232460;
}
