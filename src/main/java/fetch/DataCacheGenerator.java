/*
 * Looks up transformed data in the disk cache and starts the first fetch that can be decoded. Each
 * call to startNext walks pairs of source key and resource class, builds a DataCacheKey for each
 * pair and asks the disk cache for a file. On a hit it tries that file's model loaders in turn
 * until one yields load data that the helper has a load path for. sourceIndex, dataClassIndex,
 * modelLoaders and modelLoaderIndex are kept between calls, so a later startNext resumes where the
 * last one stopped. The fetcher reports back through onDataReady or onLoadFailed, which forward to
 * the generator callback tagged RESOURCE_DISK_CACHE.
 */
package fetch;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.util.List;

import load.DataSource;
import load.Key;
import load.Transformation;
import model.ModelLoader;

public final class DataCacheGenerator implements DataGenerator, DataFetcher.DataCallback<Object> {
    public final DataGenerator.GeneratorCallback callback;
    /**
     * Starts at -1 so that the first increment in startNext selects resource class 0.
     */
    public int dataClassIndex = -1;
    public File cacheFile;
    public DataCacheKey cacheKey;
    public final DecodeHelper<?> helper;
    public int sourceIndex;
    public List<ModelLoader<File, ?>> modelLoaders;
    public int modelLoaderIndex;
    public volatile ModelLoader.LoadData<?> loadData;
    public Key sourceKey;

    public DataCacheGenerator(DecodeHelper<?> decodeHelper, DataGenerator.GeneratorCallback callback) {
        this.helper = decodeHelper;
        this.callback = callback;
    }

    @Override
    public boolean startNext() {
        List<Key> sourceIds = this.helper.getCacheKeys();
        // With no source keys there is nothing to look up in the cache.
        if (sourceIds.isEmpty()) {
            return false;
        }
        List<Class<?>> resourceClasses = this.helper.getResourceClasses();
        if (resourceClasses.isEmpty()) {
            Class<?> failedModel = this.helper.transcodeClass;
            // A missing load path is expected only when the requested transcode class is File; any
            // other target throws.
            if (File.class.equals(failedModel)) {
                return false;
            } else {
                throw new IllegalStateException("Failed to find any load path from " + this.helper.model.getClass() + " to " + failedModel);
            }
        }
        boolean started = false;
        while (true) {
            // Resumes with the remaining loaders of the last cache hit before moving to a new key.
            if (this.modelLoaders != null && this.modelLoaderIndex < this.modelLoaders.size()) {
                // Cleared so that cancel and the callbacks act only on a loader tried in this
                // pass.
                this.loadData = null;
                while (true) {
                    // Stops after the first loader that started a fetch; modelLoaderIndex has
                    // already moved past it, so a later call tries the next loader.
                    if (started || this.modelLoaderIndex >= this.modelLoaders.size()) {
                        break;
                    }
                    List<ModelLoader<File, ?>> list = this.modelLoaders;
                    int i = this.modelLoaderIndex;
                    this.modelLoaderIndex = i + 1;
                    ModelLoader<File, ?> modelLoader = list.get(i);
                    File file = this.cacheFile;
                    DecodeHelper<?> decodeHelper = this.helper;
                    this.loadData = modelLoader.buildLoadData(file, decodeHelper.width, decodeHelper.height, decodeHelper.options);
                    // A loader counts only if it builds load data and the helper can decode that
                    // fetcher's data class.
                    if (this.loadData != null && this.helper.getLoadPath(this.loadData.fetcher.getDataClass()) != null) {
                        started = true;
                        this.loadData.fetcher.loadData(this.helper.priority, this);
                    }
                }
                // Returns false when every remaining loader failed; the next call then goes on to
                // the next cache key.
                return started;
            }
            this.dataClassIndex++;
            // Visits resource classes inside each source. With 2 sources and 3 classes the order
            // is (0,0), (0,1), (0,2), (1,0), (1,1), (1,2), and false is returned once sourceIndex
            // reaches 2.
            if (this.dataClassIndex >= resourceClasses.size()) {
                this.sourceIndex++;
                if (this.sourceIndex >= sourceIds.size()) {
                    return false;
                }
                this.dataClassIndex = 0;
            }
            Key sourceId = sourceIds.get(this.sourceIndex);
            Class<?> resourceClass = resourceClasses.get(this.dataClassIndex);
            Transformation<?> transformation = this.helper.getTransformation(resourceClass);
            DecodeHelper<?> decodeHelper2 = this.helper;
            this.cacheKey = new DataCacheKey(decodeHelper2.context.arrayPool, sourceId, decodeHelper2.signature, decodeHelper2.width, decodeHelper2.height, transformation, resourceClass, decodeHelper2.options);
            // A null file is a cache miss, and the loop moves on to the next pair.
            this.cacheFile = decodeHelper2.diskCacheProvider.getDiskCache().get(this.cacheKey);
            File file2 = this.cacheFile;
            if (file2 != null) {
                // Kept as the key reported with successful data.
                this.sourceKey = sourceId;
                this.modelLoaders = this.helper.context.getRegistry().getModelLoaders(file2);
                this.modelLoaderIndex = 0;
            }
        }
    }

    @Override
    public void cancel() {
        // The volatile field is read once, so the null check and the cancel call act on the same
        // value.
        ModelLoader.LoadData<?> local = this.loadData;
        if (local != null) {
            local.fetcher.cancel();
        }
    }

    @Override
    public void onDataReady(Object data) {
        // Success reports the source key, with the cache key as the last argument.
        this.callback.onDataFetcherReady(this.sourceKey, data, this.loadData.fetcher, DataSource.RESOURCE_DISK_CACHE, this.cacheKey);
    }

    @Override
    public void onLoadFailed(@NonNull Exception e) {
        // Failure reports the cache key.
        this.callback.onDataFetcherFailed(this.cacheKey, e, this.loadData.fetcher, DataSource.RESOURCE_DISK_CACHE);
    }
}
