/*
 * Declares a loader manager whose factory builds a LoaderManagerImpl from an owner and that
 * owner's view model store. Subclasses create or restart loaders, and LoaderCallbacks report
 * loader creation, finished data and reset.
 */
package app.loader;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.m_2;

import loading.Loader;

public abstract class LoaderManager {
   @NonNull
   public static LoaderManagerImpl create(@NonNull m_2 owner) {
      // The owner must also implement ViewModelStoreOwner, or this cast throws ClassCastException.
      return new LoaderManagerImpl(owner, ((ViewModelStoreOwner)owner).getViewModelStore());
   }

   @NonNull
   public abstract Loader initLoader(Bundle params, @NonNull LoaderCallbacks callbacks);

   @NonNull
   public abstract <D> Loader<D> restartLoader(int id, Bundle args, @NonNull LoaderManager.LoaderCallbacks<D> callbacks);

   public interface LoaderCallbacks<D> {
      @NonNull
      Loader<D> onCreateLoader(int id, Bundle args);

      void onLoadFinished(@NonNull Loader<D> loader, D data);

      void onLoaderReset(@NonNull Loader<D> loader);
   }
}
