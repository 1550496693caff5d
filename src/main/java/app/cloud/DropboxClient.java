package app.cloud;

import android.os.AsyncTask;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FileMetadata;

import java.util.List;

/** Lists the files of a Dropbox folder in the background and hands the list to its callback. */
public class DropboxClient extends AsyncTask<String, Void, List<FileMetadata>> {

    public interface FileListCallback {
        void onFilesListed(List<FileMetadata> result);

        void onError(Exception e);
    }

    private final DbxClientV2 client;
    private final FileListCallback callback;
    private Exception error;

    public DropboxClient(DbxClientV2 client, FileListCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    protected List<FileMetadata> doInBackground(String... params) {
        try {
            return DropboxUtil.listFolderShallow(params[0], client);
        } catch (DbxException | RuntimeException e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<FileMetadata> result) {
        if (error != null) callback.onError(error);
        else callback.onFilesListed(result);
    }
}
