/*
 * Marks which images are required, with one public boolean per image kind; every flag starts false
 * and stays so until a field is set directly.
 */
package ua.com.soltetec.driver.core.api.dto;

import androidx.annotation.Keep;

@Keep
public class RequiredImagesDto {

    public boolean avatar = false;
    public boolean image = false;
    public boolean imageInsurance = false;
    public boolean imageInteriorBack = false;
    public boolean imageInteriorFront = false;
    public boolean imageLicence = false;
    public boolean imageTechnicalPassport = false;
    public boolean imageTechnicalPassportBack = false;
    public boolean imageSide = false;
    public boolean license = false;

    public RequiredImagesDto() {
    }
}
