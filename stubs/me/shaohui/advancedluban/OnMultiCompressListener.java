// Stand-in for advancedluban's OnMultiCompressListener (me.shaohui:advancedluban, not served): the
// callbacks of a batch compression.
package me.shaohui.advancedluban;

import java.io.File;
import java.util.List;

public interface OnMultiCompressListener {
    void onStart();

    void onSuccess(List<File> fileList);

    void onError(Throwable e);
}
