/*
 * Supplies sector items as a list and as a SparseArray keyed by int. It also offers reloading and
 * per-position titles.
 */
package ua.com.soltetec.driver.core.services;

import android.util.SparseArray;

import java.util.List;

import ua.com.soltetec.driver.core.ResultListener;
import ua.com.soltetec.driver.core.api.dto.SectorDto;

public interface ListDataSource {

    List<SectorDto> getItems();

    SparseArray<String> getSectorsMap();

    void reload();

    String getItemTitle(int position);
    
    /**
     * Delivers the bound item asynchronously through the ResultListener instead of returning it.
     */
    void bindItem(int position, ResultListener result);

}
