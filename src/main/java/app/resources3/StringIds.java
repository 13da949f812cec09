package app.resources3;

public abstract class StringIds {
    public static final int styleId = 2131887240;
}
