/*
 * Handles a cloud folder listing. It keeps only names ending in csv and lets the user pick one in
 * a single-choice dialog. OK starts the activity's FileLoadTask on that name with a type code
 * taken from the button that was clicked. selectedIndex is shared between the choice listener and
 * the OK button.
 */
package au.com.alrirex.activity.admin;

import android.content.DialogInterface;
import android.view.View;

import au.com.alrirex.R;

import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.Metadata;

import app.util.DebugLog;

import app.cloud.DropboxClient;

import app.ui.AppAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

class ImportFileCallback implements DropboxClient.FileListCallback {

    final DataImportActivity activity;
    final View view;
    /**
     * Starts at 0 to match the item preselected in the dialog, so pressing OK without tapping
     * loads the first file.
     */
    int selectedIndex;

    ImportFileCallback(DataImportActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onFilesListed(List<FileMetadata> result) {
        activity.hideProgress();
        final List<String> fileList = new ArrayList<>();
        for (Metadata metadata : result) {
            DebugLog.logDebugFormat(activity.logTag, "list file : %s", metadata.getName());
            // The suffix check ignores case and needs no dot, so both "A.CSV" and "datacsv" are
            // kept.
            if (metadata.getName().toLowerCase().endsWith("csv")) {
                fileList.add(metadata.getName());
            }
        }
        // If nothing matches, an error is shown and no dialog opens.
        if (fileList.size() == 0) {
            activity.showErrorRes(R.string.msg_no_csv_file_found);
        } else {
            final AppAlertDialogBuilder dialogBuilder = new AppAlertDialogBuilder(activity);
            dialogBuilder.setTitle(R.string.select_csv_file_to_import);
            dialogBuilder.setSingleChoiceItems(fileList.toArray(new String[fileList.size()]), 0, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DebugLog.logDebug(activity.logTag, Integer.toString(which));
                    selectedIndex = which;
                }
            });
            // The code is 1 when the customer import button opened the dialog and 2 for any other
            // button.
            dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    (activity.new FileLoadTask(activity, (view.getId() == R.id.button_customer_data_import ? 1 : 2)))
                            .execute(fileList.get(selectedIndex));
                }
            });
            dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialogBuilder.create().show();
        }

    }

    @Override
    public void onError(Exception e) {
        DebugLog.logDebugFormat(activity.logTag, "listFolderFailed : %s", e.getMessage());
        // Any listing failure shows the no-csv message along with the folder where files are
        // expected, which is built from the app name. The progress indicator is then hidden.
        activity.showInfo(activity.getString(R.string.msg_no_csv_file_found) + " : <DropBox>/Apps/" + activity.getString(R.string.app_name));
        activity.hideProgress();
    }

}
