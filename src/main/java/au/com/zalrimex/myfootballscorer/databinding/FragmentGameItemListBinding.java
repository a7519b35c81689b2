/*
 * Wraps a layout whose root is itself a RecyclerView. bind does no child lookups; it checks for
 * null and exposes the root through both getRoot and the list field.
 */
package au.com.zalrimex.myfootballscorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import au.com.zalrimex.myfootballscorer.R;

public final class FragmentGameItemListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Always the same object as rootView, since bind passes the root for both constructor arguments.
   */
  @NonNull
  public final RecyclerView list;

  private FragmentGameItemListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_game_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameItemListBinding bind(@NonNull View rootView) {
    // This explicit check gives a null argument a NullPointerException naming rootView, despite
    // the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView list = (RecyclerView) rootView;

    return new FragmentGameItemListBinding((RecyclerView) rootView, list);
  }
}
