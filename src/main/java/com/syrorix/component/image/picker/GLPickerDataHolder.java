/*
 * Process-wide lazily created singleton holding one list of path strings that picker screens can
 * read, replace or empty.
 */
package com.syrorix.component.image.picker;

import java.util.ArrayList;
import java.util.List;

/**
 * @brief 储存全局状态，路径
 *
 */

public class GLPickerDataHolder {
  private static GLPickerDataHolder manager;
  private List<String> source = new ArrayList<>();
  private GLPickerDataHolder() {

  }

  /**
   * 获取实例
   */
  public static GLPickerDataHolder get() {
    if (manager == null) {
      synchronized (GLPickerDataHolder.class) {
        if (manager == null) {
          manager = new GLPickerDataHolder();
        }
      }
    }
    return manager;
  }

  public void clear() {
    // setSource can install null, hence the check; clear empties the list in place, so anyone
    // holding the getSource reference sees it emptied.
    if (this.source != null)
      this.source.clear();
  }

  public List<String> getSource() {
    return source;
  }

  public void setSource(List<String> source) {
    // Keeps the caller's list object itself, so later changes made through either reference are
    // shared.
    this.source = source;
  }
}
