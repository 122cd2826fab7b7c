package com.welredex.textCompleter;

import com.sybase.central.editor.SCEditor;
import com.sybase.customization.CustomizationPage;

/**
 * An editor that supports text completion.
 */
public class SCEditorWithTextCompleter extends SCEditor {

   protected TextCompleter _textCompleter = null;
   protected TextCompleterCustomizationPage _tcCustomizationPage = null;

   /**
    * Installs the text completer functionality within the editor.
    *
    * @param  client  the text completer client; ignored if null
    */
   public void setTextCompleterClient(TextCompleterClient client) {
      if (client != null) {
         _textCompleter = new TextCompleter(this, client);
      }
   }

   /*
    * Destroys this editor, releasing the text completer.
    */
   @Override
   public void destroy() {

      // The field is cleared after release, so later calls see no completer and fall back to the
      // base pages and behaviour.
      if (_textCompleter != null) {
         _textCompleter.destroy();
         _textCompleter = null;
      }
      super.destroy();
   }

   /**
    * Tell the framework to show a "Text Completer" customization page
    * (iff the client is non-null).
    */
   @Override
   public CustomizationPage[] getCustomizationPages() {

      // The customization page is added only when both the completer and its client exist, the
      // same test that acceptChanges uses.
      if (_textCompleter != null && _textCompleter.getTextCompleterClient() != null) {
         CustomizationPage[] pages = super.getCustomizationPages();
         CustomizationPage[] myPages = new CustomizationPage[pages.length + 1];

         System.arraycopy (pages, 0, 
                           myPages, 0, 
                           pages.length);

         // A new page is created on every call, and acceptChanges reads from the most recent one.
         _tcCustomizationPage = new TextCompleterCustomizationPage();
         myPages[pages.length] = _tcCustomizationPage;

         //Return the new pages.
         return myPages;
      }
      else {
         //Return the original pages.
         return super.getCustomizationPages();
      }
   }

   /**
    * We override acceptChanges here to pass the settings from the
    * customization page to the TextCompleter. This only happens if the
    * client is non-null, in which case _tcCustomizationPage is created
    * in getCustomizationPages().
    *
    * @see CustomizationPage
    */
   @Override
   public void acceptChanges() {
      super.acceptChanges();

      if (_textCompleter != null && _textCompleter.getTextCompleterClient() != null) {
         // This relies on getCustomizationPages having run first; otherwise _tcCustomizationPage
         // is null. The settings go to a static setter, so they are shared rather than tied to
         // this editor.
         TextCompleter.setSettings(_tcCustomizationPage.getSettings());
      }
   }
}
