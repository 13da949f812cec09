package widgets;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.api.DriverRequest;
import ua.com.soltetec.driver.utils.ImageLoader;

/**
 * A picture of a message, given by its image id on the image server.
 */
public class ImageElementView extends AppCompatImageView {

    public ImageElementView(Context context) {
        super(context);
        setAdjustViewBounds(true);
    }

    public void setImageId(String imageId) {
        String url = new DriverRequest.ImageRef(imageId).buildUrl();
        if (url == null) {
            setImageResource(R.drawable.cover_placeholder);
            return;
        }
        ImageLoader.INSTANCE.load(url, null, this, null, false, false, R.drawable.cover_placeholder, 0, 0);
    }
}
