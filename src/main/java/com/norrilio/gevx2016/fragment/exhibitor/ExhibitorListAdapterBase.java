package com.norrilio.gevx2016.fragment.exhibitor;

import android.support.v7.widget.RecyclerView;

import com.norrilio.gevx2016.model.Company;

import java.util.Collections;
import java.util.List;

public abstract class ExhibitorListAdapterBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    abstract void populate(List<Company> companyList);

    public void sortList(List<Company> companyList){
        // Sorts the given list in place in the pager's order (CompanyOrderComparator), so the
        // caller's list is reordered and a position here is the same page in the pager.
        Collections.sort(companyList, new CompanyOrderComparator(null));
    }
}
