/*
 * Pairs an int view type with an untyped, nullable model object; equality needs the same type and
 * an equal model, and hashing treats a null model as 0.
 */
package reviews;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewListItem {
    /**
     * Declared as Object, so equality depends on the model's own equals.
     */
    private final Object model;
    private final int type;

    public ReviewListItem(int type, Object model) {
        this.type = type;
        this.model = model;
    }

    public final Object getModel() {
        return this.model;
    }

    public final int getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReviewListItem)) {
            return false;
        }
        ReviewListItem reviewListItem = (ReviewListItem) obj;
        if (this.type != reviewListItem.type) {
            return false;
        }
        return Intrinsics.areEqual(this.model, reviewListItem.model);
    }

    @Override
    public int hashCode() {
        // Example: type 1 with a null model hashes to 1 * 31 + 0 = 31.
        int hashCode = Integer.hashCode(this.type) * 31;
        Object model = this.model;
        return hashCode + (model == null ? 0 : model.hashCode());
    }

    @Override
    public String toString() {
        return "ReviewListItem(type=" + this.type + ", model=" + this.model + ")";
    }
}
