/*
 * Abstract data binding for the bottom_sheet_folder_media layout, exposing its header
 * RelativeLayout and a RecyclerView. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads. Those resolve the layout
 * through ViewDataBinding.inflateInternal or bind with R.layout.bottom_sheet_folder_media. A
 * subclass supplies the found views through the protected constructor.
 */
package com.altador.casttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altador.casttv.R;

public abstract class BottomSheetFolderMediaBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RecyclerView rcvFolderMedia;

  /**
   * Called by a subclass with views it has already looked up. Both fields are final and stay fixed
   * afterwards.
   */
  protected BottomSheetFolderMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout header, RecyclerView rcvFolderMedia) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.rcvFolderMedia = rcvFolderMedia;
  }

  @NonNull
  public static BottomSheetFolderMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so binding adapters come from the component last set on
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetFolderMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetFolderMediaBinding>inflateInternal(inflater, R.layout.bottom_sheet_folder_media, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetFolderMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetFolderMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false. The returned root is detached, and its
    // layout_* attributes apply only once it is added to a parent.
    return ViewDataBinding.<BottomSheetFolderMediaBinding>inflateInternal(inflater, R.layout.bottom_sheet_folder_media, null, false, component);
  }

  public static BottomSheetFolderMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetFolderMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library mapping R.layout.bottom_sheet_folder_media to a subclass of
    // this type.
    return (BottomSheetFolderMediaBinding)bind(component, view, R.layout.bottom_sheet_folder_media);
  }
}
