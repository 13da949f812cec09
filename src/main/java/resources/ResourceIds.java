/*
 * Re-exports three view ID constants from the generated R class as static fields.
 */
package resources;

import ua.com.soltetec.driver.R;

public abstract class ResourceIds {

    public final static int firstId = R.id.first_id;

    public final static int secondId = R.id.second_id;

    public final static int thirdId = R.id.third_id;

}
