/*
 * Contract for reading the current selection as a SelectionDetail and for clearing or confirming
 * it.
 */
package bob.sun.bender.callback;

import bob.sun.bender.model.SelectionDetail;

public interface SelectionProvider {
    SelectionDetail getSelection();

    void clearSelection();

    void confirmSelection();
}
