/*
 * Fills store category grid cells with the item's image, category name and name, inflating a cell
 * only when there is no convertView to reuse.
 */
package com.welrotia.madbox.view.store;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.welrotia.madbox.R;
import com.welrotia.madbox.item.StoreItem;

import java.util.List;

// 스토어 카테고리 그리드 어댑터. 카테고리 그리드 항목 표시에 사용.
final class CategoryGridAdapter extends ArrayAdapter<StoreItem>
{
    final StoreCategoryView view;

    CategoryGridAdapter(StoreCategoryView view, Context context, int resource, List<StoreItem> objects)
    {
        super(context, resource, objects);

        this.view = view;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // Only a new cell is inflated; a recycled convertView already holds the grid item layout.
        if (convertView == null)
        {
            convertView = this.view.viewQuery.inflate(convertView, R.layout.grid_store_item_madbox, parent);
        }

        StoreItem storeItem = getItem(position);

        // viewQuery belongs to the StoreCategoryView and serves every cell, so it is given this
        // cell before the id lookups below fill it.
        this.view.viewQuery.recycle(convertView);

        this.view.viewQuery.id(R.id.category_image).image(storeItem.getImage());
        this.view.viewQuery.id(R.id.category_title_text).text(storeItem.getCategory_name());
        this.view.viewQuery.id(R.id.name_text).text(storeItem.getName());

        return convertView;
    }
}
