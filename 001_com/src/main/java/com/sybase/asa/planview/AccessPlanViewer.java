/*
 * Parses an access plan given as XML text and shows it as a tree of elements next to a read-only
 * table of the selected element's attributes and text. setPlan builds a DOM, toTreeNode turns each
 * element into a tree node holding a PlanElement, and selecting a row triggers showDetails and
 * moves the shared help manager to that element; a double-click asks that manager to open it. The
 * help manager is one shared instance, initialised again by every viewer constructed.
 */
package com.sybase.asa.planview;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Shows an access plan, given as XML, as a tree of its operators beside a
 * table of the selected operator's details. Selecting an operator turns the
 * help to its page; double-clicking opens the help.
 */
public class AccessPlanViewer extends JPanel
{
    /**
     * Loaded on first use and shared by all instances; stays null while the bundle cannot be
     * found, so each later call tries again.
     */
    private static ResourceBundle _bundle = null;

    private final JTree _tree = new JTree(new DefaultTreeModel(null));
    private final DefaultTableModel _details;

    /**
     * @param helpFolder where the help files are found, or null
     * @param helpPrefix the help file prefix, or null
     * @param helpSuffix the help file suffix, or null
     */
    public AccessPlanViewer(String helpFolder, String helpPrefix, String helpSuffix)
    {
        super(new BorderLayout());
        PlanViewHelpManager.INSTANCE.init(helpFolder, helpPrefix, helpSuffix);
        _details = new DefaultTableModel(new Object[] { getI18NMessage("details.property"),
                                                        getI18NMessage("details.value") }, 0) {
            public boolean isCellEditable(int row, int column)
            {
                return false;
            }
        };
        _tree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e)
            {
                // Runs on every selection change, including clearing it; a null element empties
                // the table and leaves the help page where it was.
                PlanElement element = getSelectedElement();
                showDetails(element);
                if (element != null)
                {
                    PlanViewHelpManager.INSTANCE.changeCurrentNode(element);
                }
            }
        });
        _tree.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e)
            {
                PlanElement element = getSelectedElement();
                // Only the second click of a sequence opens help, and only when something is
                // selected.
                if (e.getClickCount() == 2 && element != null)
                {
                    PlanViewHelpManager.INSTANCE.openNode(element);
                }
            }
        });
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(_tree),
                                          new JScrollPane(new JTable(_details)));
        // Extra width is split evenly between tree and table when the panel resizes.
        split.setResizeWeight(0.5);
        add(split, BorderLayout.CENTER);
    }

    /** The localized string of the key, or the key if there is none. */
    static String getI18NMessage(String key)
    {
        try
        {
            if (_bundle == null)
            {
                _bundle = ResourceBundle.getBundle("com.sybase.asa.planview.AccessPlanViewerResourceBundle"); //NOI18N
            }
            return _bundle.getString(key);
        }
        catch (MissingResourceException e)
        {
            // A missing bundle also throws MissingResourceException, so it too yields the bare
            // key.
            return key;
        }
    }

    /** A showing frame to own dialogs, or null if there is none. */
    static Frame getAnyFrameWindow()
    {
        for (Frame frame : Frame.getFrames())
        {
            if (frame.isShowing())
            {
                return frame;
            }
        }
        return null;
    }

    /**
     * Reads the plan and shows it.
     *
     * @return false if the text is not an XML plan; the viewer is then left
     *  as it was
     */
    public boolean setPlan(Reader reader)
    {
        Element root;
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Makes the parser reject any document with a DOCTYPE declaration, which then surfaces
            // as a SAXException and a false result; a parser without this feature throws
            // ParserConfigurationException, also giving false.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //NOI18N
            root = factory.newDocumentBuilder().parse(new InputSource(reader)).getDocumentElement();
        }
        catch (ParserConfigurationException e)
        {
            return false;
        }
        catch (SAXException e)
        {
            return false;
        }
        catch (IOException e)
        {
            return false;
        }
        // Every failure returns before the tree model is replaced, so the previous plan stays
        // shown.
        if (root == null)
        {
            return false;
        }
        DefaultMutableTreeNode top = toTreeNode(root);
        _tree.setModel(new DefaultTreeModel(top));
        // getRowCount grows as rows expand, so children revealed by expanding row i get later
        // indices and are expanded too; the loop ends with the whole tree open.
        for (int i = 0; i < _tree.getRowCount(); i++)
        {
            _tree.expandRow(i);
        }
        // Selecting the root fires the selection listener, which fills the details table and
        // points the help at the root.
        _tree.setSelectionRow(0);
        return true;
    }

    /**
     * Builds the subtree recursively: attributes go into the PlanElement in the order the DOM
     * attribute map lists them, child elements become child nodes, and text and CDATA pieces
     * between them are joined and trimmed, so <a> x<b/>y </a> gives the text "xy". Comments and
     * processing instructions are dropped.
     */
    private static DefaultMutableTreeNode toTreeNode(Element element)
    {
        PlanElement planElement = new PlanElement(element.getTagName());
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++)
        {
            Node a = attributes.item(i);
            planElement.setAttribute(a.getNodeName(), a.getNodeValue());
        }
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(planElement);
        StringBuilder text = new StringBuilder();
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
        {
            if (child instanceof Element)
            {
                node.add(toTreeNode((Element)child));
            }
            else if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE)
            {
                text.append(child.getNodeValue());
            }
        }
        planElement.setText(text.toString().trim());
        return node;
    }

    private PlanElement getSelectedElement()
    {
        // Null when nothing is selected or the node holds something other than a PlanElement.
        Object last = _tree.getLastSelectedPathComponent();
        if (last instanceof DefaultMutableTreeNode)
        {
            Object o = ((DefaultMutableTreeNode)last).getUserObject();
            return o instanceof PlanElement ? (PlanElement)o : null;
        }
        return null;
    }

    private void showDetails(PlanElement element)
    {
        // Clearing first leaves the table empty when the element is null.
        _details.setRowCount(0);
        if (element == null)
        {
            return;
        }
        for (Map.Entry<String, String> e : element.getAttributes().entrySet())
        {
            _details.addRow(new Object[] { e.getKey(), e.getValue() });
        }
        // Element text gets its own row with a blank property name, only when it is non-empty
        // after trimming.
        if (element.getText().length() > 0)
        {
            _details.addRow(new Object[] { "", element.getText() }); //NOI18N
        }
    }
}
