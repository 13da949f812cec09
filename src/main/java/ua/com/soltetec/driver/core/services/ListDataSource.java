package ua.com.soltetec.driver.core.services;

import android.util.SparseArray;

import java.util.List;

import ua.com.soltetec.driver.core.ResultListener;

/**
 * Supplies list items both as a List and as a SparseArray, with per-position titles and
 * asynchronous binding through a ResultListener.
 */
public interface ListDataSource {

    List getItems();

    SparseArray getItemArray();

    void reload();

    String getItemTitle(int position);
    
    void bindItem(int position, ResultListener result);

}
