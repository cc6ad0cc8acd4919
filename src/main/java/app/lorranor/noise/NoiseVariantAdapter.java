package app.lorranor.noise;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.buildflags.ViewIds;

import com.lehiso.remotelink.R;
import com.ixtatix.remotecontrol.domain.models.lorranor.NoiseVariantModulationEntity;
import com.ixtatix.ui.components.CircularButton;

import common.view.HearingAidUtils;

import h0.e;
import h0.k.a.l;
import h0.k.b.g;

import java.util.HashMap;
import java.util.List;

/**
 * Shows one CircularButton per noise variant; the button whose variant matches selectedVariant is
 * drawn checked.
 */
public final class NoiseVariantAdapter extends RecyclerView.Adapter {

  public final List<NoiseVariantItem> noiseVariants;
  public NoiseVariantModulationEntity selectedVariant;
  public final l<NoiseVariantItem, e> onVariantClick;

  public NoiseVariantAdapter(List<NoiseVariantItem> items, l<? super NoiseVariantItem, e> noiseVariantClickListener) {
    g.d(items, "items");
    g.d(noiseVariantClickListener, "noiseVariantClickListener");
    this.noiseVariants = items;
    this.onVariantClick = (l<NoiseVariantItem, e>) noiseVariantClickListener;
  }

  @Override
  public int getItemCount() {
    return this.noiseVariants.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    NoiseVariantViewHolder viewHolder = (NoiseVariantViewHolder) holder;
    g.d(viewHolder, "holder");
    NoiseVariantItem item = this.noiseVariants.get(position);
    g.d(item, "item");
    // This is an identity comparison on the variant, so every item sharing the selected variant
    // shows as checked. A null selectedVariant checks none unless an item's variant is also null.
    boolean isSelected = item.variant == this.selectedVariant;
    int noseVariantIcon = ViewIds.noseVariantIcon;
    // Views found in the holder are cached by id
    if (viewHolder.viewCache == null) {
      viewHolder.viewCache = new HashMap<>();
    }
    View view = (View) viewHolder.viewCache.get(noseVariantIcon);
    if (view == null) {
      View containerView = viewHolder.itemView;
      if (containerView == null) {
        view = null;
      } else {
        view = containerView.findViewById(noseVariantIcon);
        viewHolder.viewCache.put(noseVariantIcon, view);
      }
    }
    CircularButton button = (CircularButton) view;
    button.setImageResource(item.iconResId);
    button.setChecked(isSelected);
    // A new listener is made on each bind and keeps this item and its checked state. After
    // selectedVariant changes, rows must be rebound for clicks to see the new state.
    button.setOnClickListener(new NoiseVariantClickListener(
            viewHolder,
            item,
            isSelected));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    g.d(parent, "parent");
    return new NoiseVariantViewHolder(HearingAidUtils.inflate(parent, R.layout.lorranor_noise_variant_item));
  }

  public final class NoiseVariantViewHolder extends RecyclerView.ViewHolder {
    /**
     * This field hides the inherited itemView and holds the same view passed to super.
     */
    public final View itemView;
    public HashMap viewCache;

    public NoiseVariantViewHolder(View containerView) {
      super(containerView);
      g.d(containerView, "containerView");
      this.itemView = containerView;
    }
  }
}
