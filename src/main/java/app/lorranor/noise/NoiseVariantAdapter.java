/*
 * RecyclerView adapter that shows noise variant items as circular icon buttons, one per item, and
 * checks the one whose variant is selectedVariant. onCreateViewHolder inflates a row layout into a
 * NoiseVariantViewHolder; onBindViewHolder finds the icon view through a per-holder id cache, sets
 * its image and checked state, and installs a NoiseVariantClickListener built from the holder,
 * item and selected flag. selectedVariant is a plain mutable field, so assigning it does not by
 * itself rebind any row.
 */
package app.lorranor.noise;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.buildflags.ViewIds;

import com.lehiso.remotelink.R;
import com.ixtatix.remotecontrol.domain.models.lorranor.NoiseVariantModulationEntity;
import com.ixtatix.ui.components.CircularButton;

import b.h.a.b.d.m.p.ViewHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class NoiseVariantAdapter extends RecyclerView.Adapter {

  public final List<NoiseVariantItem> noiseVariants;
  public NoiseVariantModulationEntity selectedVariant;
  public final Function1<NoiseVariantItem, Unit> onVariantClick;

  public NoiseVariantAdapter(List<NoiseVariantItem> items, Function1<? super NoiseVariantItem, Unit> noiseVariantClickListener) {
    Intrinsics.checkParameterIsNotNull(items, "items");
    Intrinsics.checkParameterIsNotNull(noiseVariantClickListener, "noiseVariantClickListener");
    this.noiseVariants = items;
    this.onVariantClick = (Function1<NoiseVariantItem, Unit>) noiseVariantClickListener;
  }

  @Override
  public int getItemCount() {
    return this.noiseVariants.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    NoiseVariantViewHolder viewHolder = (NoiseVariantViewHolder) holder;
    Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
    NoiseVariantItem item = this.noiseVariants.get(position);
    Intrinsics.checkParameterIsNotNull(item, "item");
    // Selection is by reference identity on the entity: a different but equal entity would not
    // count as selected, and a null selectedVariant matches only an item whose variant is also
    // null.
    boolean isSelected = item.variant == this.selectedVariant;
    int noseVariantIcon = ViewIds.noseVariantIcon;
    // Views found in the holder are cached by id
    if (viewHolder.viewCache == null) {
      viewHolder.viewCache = new HashMap<>();
    }
    View view = (View) viewHolder.viewCache.get(noseVariantIcon);
    // On a cache miss the view is looked up under itemView and stored, so later binds of the same
    // holder skip findViewById; with no itemView the view stays null and nothing is cached.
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
    // A new listener is built on every bind so it captures this bind's item and selection flag
    // rather than values from an earlier position the holder showed.
    button.setOnClickListener(new NoiseVariantClickListener(
            viewHolder,
            item,
            isSelected));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkParameterIsNotNull(parent, "parent");
    return new NoiseVariantViewHolder(ViewHelpers.inflate(parent, R.layout.lorranor_noise_variant_item));
  }

  public final class NoiseVariantViewHolder extends RecyclerView.ViewHolder {
    /**
     * Shadows the superclass itemView field and holds the same view passed to the constructor.
     */
    public final View itemView;
    public HashMap viewCache;

    public NoiseVariantViewHolder(View containerView) {
      super(containerView);
      Intrinsics.checkParameterIsNotNull(containerView, "containerView");
      this.itemView = containerView;
    }

    /**
     * Being an inner class, the holder can reach its owning adapter.
     */
    public NoiseVariantAdapter getAdapter() {
      return NoiseVariantAdapter.this;
    }
  }
}
