/*
 * Undo manager that registers itself on a text component's document and groups runs of edits, so
 * one undo reverts a whole run of typing. Attribute-only CHANGE events are dropped. An edit joins
 * the open group while the caret sits exactly one position from the tracked offset. Otherwise the
 * group is ended and a new one is started and added to the manager. The shared compoundEdit field
 * is set to null by undo, so the next edit opens a fresh group.
 */
package com.privanex.commons.swing;

import javax.swing.event.DocumentEvent;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

public class UndoRedoManager extends UndoManager implements UndoableEditListener{
private JTextComponent textPane;
/**
 * Caret position the open group last reached.
 */
private int lastOffset;
 public CompoundEdit compoundEdit;
public UndoRedoManager(JTextComponent textPane){
 this.textPane=textPane;
 textPane.getDocument().addUndoableEditListener(this);
}
public void undoableEditHappened(UndoableEditEvent e) {
       UndoableEdit edit = e.getEdit();
       if (edit instanceof AbstractDocument.DefaultDocumentEvent &&
           ((AbstractDocument.DefaultDocumentEvent)edit).getType()
              == DocumentEvent.EventType.CHANGE) {
           // Do not add
           return;
       }
       // No open group, either the first edit or the first after an undo, so this edit starts one.
       if (compoundEdit == null) {
           try {
               compoundEdit = startCompoundEdit(edit);
           } catch (BadLocationException bexc) {
             bexc.getMessage();
           } catch (Exception exc) {
             exc.getMessage();
           }

           return;
       }
       // edits at adjacent caret positions are merged into one undo step
       int diff = textPane.getCaretPosition() - lastOffset;
       // Example: lastOffset 10 and typing one character moves the caret to 11, so diff is 1 and
       // the edit merges; a paste that moves the caret to 15 gives diff 5 and starts a new group.
       if (Math.abs(diff) ==1) {
           compoundEdit.addEdit(edit);
           lastOffset += diff;
           return;
       }
       // Closes the current group before a new one replaces it.
       compoundEdit.end();

       try {
           compoundEdit = startCompoundEdit(e.getEdit());
       } catch (BadLocationException bexc) {
        bexc.getMessage();
       } catch (Exception exc) {
         exc.getMessage();
       }
}

private CompoundEdit startCompoundEdit(UndoableEdit anEdit)
    throws BadLocationException {
        // The caret at group start is the baseline for the adjacency test.
        lastOffset = textPane.getCaretPosition();

        compoundEdit = new MyCompoundEdit();
        compoundEdit.addEdit(anEdit);

        // Registers the whole group as one entry; later merged edits join it through compoundEdit.
        addEdit(compoundEdit);

        return compoundEdit;
 }
/**
 * Undo ends any open group and then clears compoundEdit, so typing after an undo never merges into
 * an undone group.
 */
class MyCompoundEdit extends CompoundEdit {
        public boolean isInProgress() {
            return false;
        }

        public void undo() throws CannotUndoException {
            if (compoundEdit != null) {
                compoundEdit.end();
            }
            super.undo();

            compoundEdit = null;
        }
    }

}
