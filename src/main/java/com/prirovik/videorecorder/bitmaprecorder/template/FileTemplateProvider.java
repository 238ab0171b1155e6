/*
 * Serves scene items by position from a fixed list of template names, loading each one through the
 * inherited asset loader. Filtered requests look the filter name up through an optional
 * FilterLookup. If no lookup is set or the name does not match, they fall back to the unfiltered
 * item and log a warning.
 */
package com.prirovik.videorecorder.bitmaprecorder.template;

import android.content.Context;

import com.prirovik.videorecorder.bitmaprecorder.SceneItem;
import com.prirovik.videorecorder.bitmaprecorder.source.AssetTemplateProvider;
import com.prirovik.videorecorder.bitmaprecorder.source.ImageListener;
import com.prirovik.zenutilis.ZenLog;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class FileTemplateProvider extends AssetTemplateProvider implements TemplateProvider {

    private FilterLookup filterSource;
    private List<String> templateNames = new ArrayList<String>();
    private InterpolatorLookup interpolatorSource;

    public FileTemplateProvider(Context ctx, int maxPixels, List<String> templateNames, int resId,
                                ImageListener imageListener) {
        super(ctx, maxPixels);
        // The names are copied into this provider's own list, so later changes to the caller's
        // list do not change getCount or the index mapping.
        this.templateNames.addAll(templateNames);
        setSource(imageListener);
    }

    public void setFilterSource(FilterLookup filterSource) {
        this.filterSource = filterSource;
    }

    public int getCount() {
        return templateNames.size();
    }

    @Override
    public SceneItem getItem(int idx) {
        // The index is a position in the name list, so any index outside zero to getCount minus
        // one throws from List.get.
        return super.loadItem(templateNames.get(idx));
    }

    public SceneItem getFilteredItem(int idx, GPUImageFilter filter) {
        return super.loadFilteredItem(templateNames.get(idx), filter);
    }

    @Override
    public SceneItem getItemWithFilter(int idx, String filterName) {
        // A null filterSource skips the lookup entirely and falls through to the warning and the
        // plain item.
        if (filterSource != null) {
            GPUImageFilter templateFilter = filterSource.findFilter(filterName);
            if (templateFilter != null) {
                return getFilteredItem(idx, templateFilter);
            }
        }
        ZenLog.warn("fileProvider filter %s not found", filterName);
        return getItem(idx);
    }

    @Override
    public InterpolatorLookup getInterpolators() {
        return interpolatorSource;
    }

}
