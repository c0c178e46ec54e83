package oracle.uml.v2.usecase.html;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URI;
import java.net.URL;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.Timer;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlContextSetupHook;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.XmlModelListener;
import oracle.bm.ucmodel.html.dom.UmlNode;
import oracle.ide.Addin;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Node;
import oracle.ide.model.NodeEvent;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.NodeListener;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.Assert;
import oracle.mof.ide.addin.MOFHook;
import oracle.mof.ide.addin.ProjectFacilityManager;
import oracle.mof.model.Facility;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.Transaction;
import oracle.mof.model.TransactionObject;
import oracle.mof.model.ValidationException;
import oracle.uml.v2.usecase.html.bean.TBean;
import oracle.uml.v2.usecase.html.bean.TClassifier;
import oracle.uml.v2.usecase.html.bean.TReference;
import oracle.uml.v2.usecase.html.update.ActionEnumeration;
import oracle.uml.v2.usecase.html.update.UpdateGroup;
import oracle.uml.v2.usecase.html.update.UpdateTask;
import oracle.uml.v2.usecase.html.update.Util;
import oracle.uml.v2.usecase.html.xml.XHTMLObject;

import org.w3c.dom.Document;

/**
 * <p>
 * Listens to changes of the XHTML use case files (.xhtml_usc, .xhtml_act,
 * .xhtml_sub) opened in the IDE. Once edits of a file have paused, the file
 * is converted to a {@link TClassifier} and compared with the corresponding
 * MOF model element. Deleting such a file removes the associated MOF object.
 * </p>
 */
public class TWUAddin
	extends NodeListener
	implements Addin, XmlModelListener, XmlContextSetupHook
{

	/**********************************************************************************/
	/************************************************************************** Fields
	/* --- CONSTANTS ---- */

	private static final int s_WAITING = 0;

	/**
	 * Set while a cache update is in progress; modelChanged and noChange only act in this state
	 * when a document update is forced.
	 */
	private static final int s_CACHE_UPDATE = 1;

	/**
	 * Set while modelChangedImpl compares a file with the MOF model, so further timer callbacks
	 * return at once and cannot start a nested comparison.
	 */
	private static final int s_HTML_UPDATE = 2;

	/* --- member fields --- */

	private int m_state = s_WAITING;

	// Full name of the classifier currently being compared
	private String m_storeUpdatedName = null;

	/**
	 * Lets noChange push an event through modelChanged without the change flag test, so an
	 * unchanged model can still be scheduled.
	 */
	private boolean m_ignoreChangeFlags;

	/**
	 * Set when an extend, include or supertype reference is added or deleted; cleared after each
	 * timer callback has run its comparison.
	 */
	private boolean m_forceDocumentUpdate;

	/**
	 * This map is used when queuing timer based events.
	 * When a model changes, a timer is added into this map.
	 * When a further change arrives, the timer is restarted.
	 * This guarantees that only a model that hasn't had any
	 * modifications in the last 4000 milliseconds gets compared
	 * with the MOF model.
	 */
	private Map<XmlModel, Timer> m_editPerformedTimerMap =
		new ConcurrentHashMap<XmlModel, Timer>();

	private Set<Node> m_createdNodes = new HashSet<Node>();

	/**********************************************************************************/
	/********************************************************* Ctor and implementation
	/********************************************************* for interface Addin */
	public TWUAddin()
	{
	}

	public void initialize()
	{
	}

	/**
	 * Sets m_forceDocumentUpdate if any task adds or deletes an extend, include or supertype
	 * reference. It never clears the flag, so a single match in any group is enough.
	 */
	private void checkForExtendOrInclusionChange(UpdateGroup[] ug)
	{
		for (UpdateGroup group : ug)
		{
			for (UpdateTask task : group.getTaskList())
			{
				TBean primaryBean = task.getPrimaryBean();
				ActionEnumeration action = task.getAction();
				if ((primaryBean instanceof TReference.TExtend
					|| primaryBean instanceof TReference.TInclude
					|| primaryBean instanceof TReference.TSuperType) && (action == ActionEnumeration.s_ADD || action == ActionEnumeration.s_DELETE))
				{
					m_forceDocumentUpdate = true;
				}
			}
		}
	}

	@Override
	public void listenerAttached(XmlModelEvent event)
	{
	}

	@Override
	public void invalidate(XmlModelEvent event)
	{
	}

	@Override
	public void noChange(XmlModelEvent event)
	{
		// While a cache update forces a document update,
		// treat an unchanged model like a changed one.
		if (m_state == s_CACHE_UPDATE && m_forceDocumentUpdate)
		{
			// The flag must be reset after the call, or later events without relevant change flags
			// would also schedule comparisons.
			m_ignoreChangeFlags = true;
			modelChanged(event);
			m_ignoreChangeFlags = false;
		}
	}

	/**
	 * Schedules the comparison of the changed XHTML model with the MOF model.
	 * The comparison runs once the model hasn't changed for 4000 milliseconds.
	 */
	@Override
	public void modelChanged(XmlModelEvent event)
	{
		if (!m_ignoreChangeFlags)
		{
			// Events whose flags share no bit with the mask 0x1f are dropped, so changes of other
			// kinds never start or restart a timer.
			int changeFlags = event.getChangeFlags();
			// Ignore events that carry none of the relevant change flags.
			if ((changeFlags & 0x1f) == 0)
			{
				return;
			}
		}

		// Only react when idle, or when a document update is forced
		// during a cache update.
		if (m_state != s_WAITING && (m_state != s_CACHE_UPDATE || !m_forceDocumentUpdate))
		{
			return;
		}

		// Check to see if we have an existing Timer object.
		// Throw one in there if this doesn't exist.
		XmlModel xmlModel = event.getModel();
		// One timer per model. Every further edit restarts the same timer, so a burst of edits
		// leads to a single comparison 4000 milliseconds after the last edit.
		Timer xmlModelTimer = m_editPerformedTimerMap.get(xmlModel);
		if (xmlModelTimer == null)
		{

			// Create TWU listener
			xmlModelTimer = new Timer(4000, new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					// The lambda-style listener captures xmlModel, so this timer always compares
					// the model it was created for. The forced update flag is cleared even if the
					// comparison returned early.
					modelChangedImpl(xmlModel);
					m_forceDocumentUpdate = false;
				}
			});

			// Timer is not supposed to repeat itself.
			// Only want the event to be triggered once
			xmlModelTimer.setRepeats(false);

			// Put the timer in the timer map
			m_editPerformedTimerMap.put(xmlModel, xmlModelTimer);
		}

		// Timer exists.  Restart the timer
		if (xmlModelTimer.isRunning())
		{
			// restart resets the full 4000 millisecond delay, so the comparison keeps moving back
			// while edits continue.
			xmlModelTimer.restart();
		}
		else
		{
			// Timer is not running.  Start the thing.
			xmlModelTimer.start();
		}

	}

	/**
	 * Returns the facility object id stored in the XHTML document, or null
	 * if there is none or it isn't a valid URI.
	 */
	private URI getFacilityObjectID(XmlModel xmlModel)
	{
		Document doc = xmlModel.getDocument();
		XHTMLObject xhtmlObject = new XHTMLObject(doc);
		String id = xhtmlObject.getID();
		if (id != null)
		{
			try
			{
				// An id that does not parse as a URI counts as no id, and the file is then treated
				// as not linked to a MOF element.
				return new URI(id);
			}
			catch (Exception e)
			{
				return null;
			}
		}
		else
		{
			return null;
		}

	}

	private void modelChangedImpl(XmlModel xmlModel)
	{

		// Ignores the callback while another update is in progress; the timer does not repeat, so
		// this change is dropped unless a later edit starts the timer again.
		if (m_state != s_WAITING)
		{
			return;
		}

		try
		{
			xmlModel.acquireReadLock();

			URL url = xmlModel.getContext().getURL();
			// The state is set before any lookup, so a callback that fires during this work
			// returns at once; the finally block resets it to waiting on every path, including
			// errors.
			m_state = s_HTML_UPDATE;
			Context ideContext = Context.newIdeContext(NodeFactory.find(url));
			Project project = ideContext.getProject();
			MOFHook hook = MOFHook.getHook();
			ProjectFacilityManager projectFacilityManager = hook.getFacilityManager();
			Facility facility = projectFacilityManager.getFacility(project);
			FacilityObject element = null;
			URI id = this.getFacilityObjectID(xmlModel);
			if (id != null)
			{
				element = facility.findObject(id, false);
			}

			// A file without a matching MOF element is of no interest. The listener is removed, so
			// later edits of this model no longer schedule comparisons.
			if (element == null)
			{
				Assert.println("Denying interest in " + url);
				try
				{
					xmlModel.removeModelListener(this);
					return;
				}
				catch (Exception e)
				{
					return;
				}
			}

			XHTMLConverter xhtmlConverter =
				new XHTMLConverter(ideContext);
			// Both sides are converted with level 2, so the file and the model classifier carry
			// the same set of references for the comparison.
			TClassifier fileClass =
				xhtmlConverter.convertClassifier(xmlModel, TClassifier.s_FULL_MODEL);
			FacilityConverter facilityConverter = new FacilityConverter();
			TClassifier modelClass =
				facilityConverter.convertClassifier(element, TClassifier.s_FULL_MODEL);
			UpdateGroup group = Util.generateUpdates(modelClass, fileClass);
			if (group != null)
				new FacilityUpdater(facility).interpretUpdateGroup(null, group);
			m_storeUpdatedName = fileClass != null ? fileClass.getFullName() : null;

		}
		catch (Exception ex)
		{
			// Any failure during the comparison is shown to the user instead of being thrown into
			// the Swing timer thread.
			oracle.bm.util.alert.Util.returnException(ex)
				.showAlert(Ide.getMainWindow());
		}
		finally
		{
			// Runs even on the early return, so the read lock taken above is always released.
			xmlModel.releaseReadLock();
			m_state = s_WAITING;
			m_storeUpdatedName = null;
		}
	}

	@Override
	public void listenerDetached(XmlModelEvent event)
	{
	}

	/**
	 * Hook into an XHTML context when a request is received to set up a new
	 * document or model.
	 * <p>
	 */
	public void setup(XmlContext context)
	{
			if (context instanceof JDevXmlContext)
			{
				JDevXmlContext jdevContext = (JDevXmlContext) context;
				XMLSourceNode node = jdevContext.getIdeDocument();

				if (node instanceof UmlNode)
				{
					// If the file doesn't exist, don't bother
					if ((m_state != s_WAITING) || URLFileSystem.exists(node.getURL()))
					{
						node.addNodeListener(this);
						XmlModel xmlModel = jdevContext.getModel();
						xmlModel.addModelListener(this);
					}
				}
			}
	}

	private XmlModel getXmlModel(Node node)
	{
		// Only a UmlNode is expected here; the check is active only when assertions are enabled.
		assert (node != null && node instanceof UmlNode) : "Wrong type of node";
		Context context = Context.newIdeContext(node);
		JDevXmlContext jdevXmlContext = JDevXmlContext.getXmlContext(context);
		return jdevXmlContext.getModel();
	}

	/**
	 * Stops listening to the deleted node and removes its MOF object.
	 */
	@Override
	public void nodeDeleted(NodeEvent e)
	{
		Node node = e.getNode();
		node.removeNodeListener(this);

		removeFromModel(node);
	}

	/**
	 * Marks an impending close of the given node and removes the XML model
	 * listener.
	 * <p>
	 */
	@Override
	public void nodeWillClose(NodeEvent e)
	{
		Node node = e.getNode();
		if (node instanceof UmlNode)
		{
			// A file that is already gone loses its model listener and timer here too.
			XmlModel xmlModel = this.getXmlModel(node);
			xmlModel.removeModelListener(this);

			// Stop the timer and clean up the timer map
			Timer timer = m_editPerformedTimerMap.get(xmlModel);
			if (timer != null)
			{
				timer.stop();
				m_editPerformedTimerMap.remove(xmlModel);
			}
		}
	}

	/***********************************************************************************
	 * Removes the MOF object associated with a file that no longer exists
	 **********************************************************************************/
	private void removeFromModel(Node umlNode)
	{
		URL fileURL = umlNode.getURL();
		// Runs only when the file is really gone from disk. A node deleted in the IDE whose file
		// still exists keeps its MOF object.
		if (!URLFileSystem.exists(fileURL))
		{
			XmlModel xmlModel = this.getXmlModel(umlNode);
			// The read lock is released in the finally block, even if the lookup or the
			// transaction throws.
			xmlModel.acquireReadLock();
			try
			{
				URI id = this.getFacilityObjectID(xmlModel);
				if (id != null)
				{
					Context ideContext = Context.newIdeContext(NodeFactory.find(fileURL));
					Project project = ideContext.getProject();
					MOFHook hook = MOFHook.getHook();
					ProjectFacilityManager projectFacilityManager = hook.getFacilityManager();
					Facility facility = projectFacilityManager.getFacility(project);
					FacilityObject fo = facility.findObject(id, false);
					if (fo != null)
					{
						Transaction transaction = null;
						try
						{
							// A validation failure is reported and rolled back; the MOF object
							// stays.
							transaction = facility.startTransaction();
							TransactionObject to = transaction.getTransactionObject(fo);
							to.delete();
							transaction.commit();
						}
						catch (ValidationException ve)
						{
							transaction.rollback();
							Assert.printStackTrace(ve);
						}
					}
				}
			}
			finally
			{
				xmlModel.releaseReadLock();
			}
		}
	}

}
