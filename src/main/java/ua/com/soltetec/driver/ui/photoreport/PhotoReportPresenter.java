/*
 * Manages four car photo slots for a photo report. Each slot's photo is uploaded on its own, the
 * id returned for it is stored as the slot's title, and submit sends all four ids in one request.
 * attachView creates the slot map and describes each slot to the view, so it must run before any
 * other method that reads photos. Upload callbacks write their results back into the slot's
 * SourceLocation and report progress, errors and URLs through the current view. That view is a
 * no-op EmptyView whenever no screen is attached. Clicking an uploaded slot opens a gallery over
 * every uploaded photo.
 */
package ua.com.soltetec.driver.ui.photoreport;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.support.SourceLocation;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.api.DriverRequest;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.utils.StringUtils;

public class PhotoReportPresenter {
    private final ProfileService accountService;
    /**
     * Keyed by slot number and created in attachView, so every method that reads it needs
     * attachView to have run first. LinkedHashMap keeps insertion order 101 to 104, which fixes
     * the order of photoUrls.
     */
    private Map photos;
    /**
     * Starts and ends as an EmptyView. Calls made while no screen is attached, including late
     * upload callbacks, are dropped without null checks.
     */
    private PhotoReportView view = new EmptyView();

    private class EmptyView implements PhotoReportView {
        @Override
        public void setPhotoSlot(int key, int startColumn, int endLine, int endColumn) {
        }

        @Override
        public void setPhotoMessage(int key, boolean visible, String message) {
        }

        @Override
        public void setPhotoError(int key, boolean visible, int messageRes) {
        }

        @Override
        public void setPhotoProgress(int key, int value) {
        }

        @Override
        public void setPhotoUrl(int key, String url) {
        }

        @Override
        public void setPhotoLoading(int key, boolean loading) {
        }

        @Override
        public void resetPhoto(int key) {
        }

        @Override
        public void initViews() {
        }

        @Override
        public void showMissingPhoto(int key) {
        }

        @Override
        public void showPhotoPicker(ArrayList<String> urls, int index) {
        }

        @Override
        public void closeReport() {
        }
    }

    interface PhotoReportView {
        void closeReport();

        void initViews();

        void resetPhoto(int key);

        void setPhotoError(int key, boolean visible, int messageRes);

        void setPhotoLoading(int key, boolean loading);

        void setPhotoMessage(int key, boolean visible, String message);

        void setPhotoProgress(int key, int value);

        void setPhotoSlot(int key, int startColumn, int endLine, int endColumn);

        void setPhotoUrl(int key, String url);

        void showMissingPhoto(int key);

        void showPhotoPicker(ArrayList<String> urls, int index);
    }

    public PhotoReportPresenter(ProfileService account) {
        super();
        this.accountService = account;
    }

    /**
     * Returns the position of the first URL that contains the given title, or 0 when none does, so
     * the gallery then opens on its first picture. Positions count only URLs that buildUrl
     * produced: if slot 101 yields no URL, slot 102's URL sits at index 0.
     */
    private int indexOfUrl(String label) {
        int i;
        for(i = 0; i < this.photoUrls().size(); ++i) {
            if((((String)this.photoUrls().get(i))).contains(label)) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Builds a new list on every call from each slot's title through DriverRequest.ImageRef,
     * skipping slots whose buildUrl returns null. indexOfUrl calls it on each loop step, so the
     * list is rebuilt each time.
     */
    private ArrayList photoUrls() {
        ArrayList urls = new ArrayList();
        Iterator iterator = ((Map)this.photos).values().iterator();
        while(iterator.hasNext()) {
            String url = new DriverRequest.ImageRef(((SourceLocation)iterator.next()).getTitle()).buildUrl();
            if(url != null) {
                urls.add(url);
            }
        }

        return urls;
    }

    void attachView(PhotoReportView view) {
        this.view = view;
        view.initViews();

        // Replaces any earlier map. Attaching again therefore drops titles and file paths left by
        // earlier uploads.
        this.photos = new LinkedHashMap();
        this.photos.put(101, new SourceLocation(101, R.string.photo_car_front, R.string.photo_car_front_back_hint, R.drawable.ic_photo_car_front_back, true, "carImage.webp", R.string.photo_group_front_back));
        this.photos.put(102, new SourceLocation(102, R.string.photo_car_back, R.string.photo_car_front_back_hint, R.drawable.ic_photo_car_front_back, true, "carImageBack.webp", R.string.photo_group_front_back));
        this.photos.put(103, new SourceLocation(103, R.string.photo_car_left_side, R.string.photo_car_side_hint, R.drawable.ic_photo_car_side, true, "carImageSide1.webp", R.string.photo_group_sides));
        this.photos.put(104, new SourceLocation(104, R.string.photo_car_right_side, R.string.photo_car_side_hint, R.drawable.ic_photo_car_side, true, "carImageSide2.webp", R.string.photo_group_sides));
        // Each slot is described to the view in insertion order. Its getStartLine value is the key
        // the view later receives in every other call for that slot.
        Iterator iterator = this.photos.values().iterator();
        while(iterator.hasNext()) {
            SourceLocation photo = (SourceLocation)iterator.next();
            this.view.setPhotoSlot(photo.getStartLine(), photo.getStartColumn(), photo.getEndLine(), photo.getEndColumn());
        }
    }

    /**
     * Unknown keys are ignored. A known slot is cleared in the model before the view is told to
     * reset the same key.
     */
    void clearPhoto(int key) {
        SourceLocation photo = (SourceLocation)this.photos.get(key);
        if(photo != null) {
            photo.clear();
            this.view.resetPhoto(key);
        }
    }

    void detachView() {
        this.view = new EmptyView();
    }

    void onPhotoClicked(int key) {
        SourceLocation photo = (SourceLocation)this.photos.get(key);
        if(photo != null) {
            // A photo without a title (nothing uploaded yet) opens the camera picker; one with a
            // title opens the gallery at its picture.
            if(StringUtils.isEmpty(photo.getTitle())) {
                this.view.setPhotoProgress(photo.getStartLine(), photo.getStartColumn());
                return;
            }

            // Opens the gallery over all uploaded photos, positioned at this slot's URL.
            this.view.showPhotoPicker(this.photoUrls(), this.indexOfUrl(photo.getTitle()));
        }
    }

    /**
     * Marks the slot as loading on every progress update, so callers need not call setPhotoLoading
     * first.
     */
    void showProgress(int key, int progress) {
        this.view.setPhotoLoading(key, true);
        this.view.setPhotoProgress(key, progress);
    }

    /**
     * Checks the slots in order 101 to 104 and reports only the first missing one, so all four
     * titles must be set before uploadPhotoControl runs.
     */
    void submit() {
        String front = ((SourceLocation)this.photos.get(101)).getTitle();
        String back = ((SourceLocation)this.photos.get(102)).getTitle();
        String side1 = ((SourceLocation)this.photos.get(103)).getTitle();
        String side2 = ((SourceLocation)this.photos.get(104)).getTitle();
        // Only null titles count as missing. In this class a title is set only from a successful
        // upload response, so a slot whose upload failed still blocks submit.
        if(front == null) {
            this.view.showMissingPhoto(101);
            return;
        }

        if(back == null) {
            this.view.showMissingPhoto(102);
            return;
        }

        if(side1 == null) {
            this.view.showMissingPhoto(103);
            return;
        }

        if(side2 == null) {
            this.view.showMissingPhoto(104);
            return;
        }

        // Only a successful result that carries data closes the report. A failed result leaves the
        // screen open and shows no message.
        this.accountService.uploadPhotoControl(front, back, side1, side2, result -> {
            if (result.success && result.data != null) {
                this.view.closeReport();
            }
        });
    }

    /**
     * Retries with the path that the last uploadPhoto stored as the slot's label. When that label
     * is null, uploadPhoto returns and nothing happens.
     */
    void uploadPhotoAt(int key) {
        SourceLocation photo = (SourceLocation)this.photos.get(key);
        if(photo != null) {
            this.uploadPhoto(photo, photo.getFileName(), photo.getLabel());
        }
    }

    public void uploadPhotoFile(int key, String filePath) {
        SourceLocation photo = (SourceLocation)this.photos.get(key);
        if(photo != null) {
            this.uploadPhoto(photo, photo.getFileName(), filePath);
        }
    }

    /**
     * A null path is ignored before any state changes. Otherwise the path is stored as the label
     * so uploadPhotoAt can retry it, and the flag stays set until the response arrives.
     */
    private void uploadPhoto(SourceLocation photo, String fileName, String filePath) {
        if(filePath == null) {
            return;
        }

        photo.setLabel(filePath);
        photo.setFlagged(true);
        this.view.setPhotoMessage(photo.getStartLine(), false, "");
        this.view.setPhotoLoading(photo.getStartLine(), true);
        // The callback uses this.view as it is when the callback runs. If the screen was detached
        // meanwhile, the slot still gets its title and flag update while the UI calls go to the
        // EmptyView.
        this.accountService.uploadImage(fileName, filePath, result -> {
            photo.setFlagged(false);
            this.view.setPhotoLoading(photo.getStartLine(), false);
            if (result.success) {
                Object upload = result.data;
                if (upload != null) {
                    // The response data is read as a Map. Its "uuid" entry becomes the title that
                    // submit sends and that photoUrls turns into a gallery URL.
                    photo.setTitle(((Map) upload).get("uuid").toString());
                    this.view.setPhotoUrl(photo.getStartLine(), photo.getTitle());
                    return;
                }
            }
            // A successful result with null data also reaches this point and is reported as an
            // error.
            String message = result.errorMessage;
            if (message != null && !message.isEmpty()) {
                this.view.setPhotoMessage(photo.getStartLine(), true, result.errorMessage);
                return;
            }
            // With no usable message, result.loading chooses the no-network string over the
            // generic one.
            this.view.setPhotoError(photo.getStartLine(), true, result.loading ? R.string.no_network_connection : R.string.error_generic);
        });
    }
}
