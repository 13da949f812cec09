package resources;

public abstract class ResourceIds {

    /**
     * Fixed resource identifiers; they must match the generated R values of this build.
     */
    public final static int firstId = 2131296923;

    public final static int secondId = 2131297659;

    public final static int thirdId = 2131297933;

}
