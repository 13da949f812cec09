package app.resources3;

public abstract class RawIds {
    public static final int titleId = 2131821954;
    public static final int messageId = 2131821955;
}
