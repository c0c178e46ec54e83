/*
 * Applies a set of use-case transform changes to the project's XHTML pages, and reads the current
 * pages back as classifiers. apply runs four phases through one XHTMLUpdater in a fixed order:
 * rename, add, delete, update. Each XmlModel that a phase edits is put into a transaction once and
 * recorded in m_toCommitList. When every phase succeeds the recorded models are committed;
 * otherwise they are rolled back. The phase that fails stores its current task in m_failedTask,
 * and apply turns that into the returned TransformResult.
 */
package oracle.uml.v2.usecase.transform;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.bali.xml.model.XmlModel;
import oracle.bm.ucmodel.html.util.HtmlCommit;
import oracle.ide.Context;
import oracle.ide.feedback.FeedbackManager;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFileSystem;
import oracle.modeler.config.ModelerContext;
import oracle.uml.v2.usecase.html.XHTMLConverter;
import oracle.uml.v2.usecase.html.XHTMLModel;
import oracle.uml.v2.usecase.html.XHTMLUpdater;
import oracle.uml.v2.usecase.html.bean.TBean;
import oracle.uml.v2.usecase.html.bean.TClassifier;
import oracle.uml.v2.usecase.html.bean.TReference;
import oracle.uml.v2.usecase.html.update.ActionEnumeration;
import oracle.uml.v2.usecase.html.update.UpdateGroup;
import oracle.uml.v2.usecase.html.update.UpdateTask;
import oracle.uml.v2.usecase.html.update.Util;

public class HTMLTransformModel implements TransformModel {
    private ModelerContext m_context;
    /**
     * Models with an open transaction, in the order they were opened, with one entry per model
     * (see startTransaction); entries are removed as they are committed or rolled back, so a
     * successful apply leaves the list empty.
     */
    private List<XmlModelCommit> m_toCommitList = new ArrayList<XmlModelCommit>();
    /**
     * Set by each apply phase just before it rethrows, and read by apply to choose the result.
     */
    private TransformTask m_failedTask; // the task that failed in the applying
                                        // of changes
    public HTMLTransformModel(ModelerContext modelerContext) {
        m_context = modelerContext;
    }

    @Override
    public Map<String, TClassifier> getClassifiers() throws Exception {
        Context ideContext = m_context.getIdeContext();
        XHTMLConverter xhtmlConverter = new XHTMLConverter(ideContext);
        List<TClassifier> classifiers = xhtmlConverter.convertModelFiles();
        Map<String, TClassifier> classifierMap =
            new HashMap<String, TClassifier>();
        for (TClassifier classifier : classifiers) {
            classifierMap.put(classifier.getFullName(), classifier);
        }
        return classifierMap;
    }

    @Override
    public TransformResult apply(Map<ActionEnumeration, Collection<TransformTask>> changes) {
        boolean rolledBack = false;
        try {
            Context ideContext = m_context.getIdeContext();
            // The updater works on the project and on the model path of a fresh XHTMLModel built
            // for this call.
            XHTMLModel xhtmlModel = new XHTMLModel(ideContext);
            XHTMLUpdater xhtmlUpdater =
                new XHTMLUpdater(ideContext.getProject(),
                                 xhtmlModel.getModelPath());

            // Renames run first because applyRename leaves out the add and delete rows of each
            // renamed element in this same map, before the add and delete phases read it.
            Collection<TransformTask> renames =
                changes.get(ActionEnumeration.s_RENAME);
            if (renames != null && renames.size() > 0) {
                applyRename(xhtmlUpdater, renames, changes);
            }
            Collection<TransformTask> additions =
                changes.get(ActionEnumeration.s_ADD);
            if (additions != null && additions.size() > 0) {
                applyAdd(xhtmlUpdater, additions);
            }
            Collection<TransformTask> deletions =
                changes.get(ActionEnumeration.s_DELETE);
            if (deletions != null && deletions.size() > 0) {
                applyDelete(xhtmlUpdater, deletions);
            }
            Collection<TransformTask> updates =
                changes.get(ActionEnumeration.s_UPDATE);
            if (updates != null && updates.size() > 0) {
                applyUpdate(xhtmlUpdater, updates);
            }

            // Reached only when every phase succeeded. A failing commit is also caught below, so
            // models not yet committed are rolled back while those already committed stay
            // committed.
            commit();
        } catch (Exception e) {
            // The exception is not rethrown. The caller learns of the failure through the result:
            // m_failedTask, or an error with no task when the failure happened in commit or in
            // setup.
            rollBack();
            rolledBack = true;
        }

        // There are three outcomes: a failure with a known task, a failure with no task (an empty
        // task array), or success (no argument).
        if (m_failedTask != null) {
            return new TransformResult(m_failedTask);
        } else if (rolledBack) {
            return new TransformResult(new TransformTask[0]);
        } else {
            return new TransformResult();
        }
    }

    /**
     * Opens a transaction only the first time a model is seen in this apply. A later call for the
     * same model is ignored even with a different created flag, so the first call's flag decides
     * whether rollback deletes the file.
     */
    private void startTransaction(XmlModel xmlModel, boolean created) {
        // commits are equal when they wrap the same model
        if (m_toCommitList.contains(new XmlModelCommit(xmlModel, created))) {
            return;
        }
        xmlModel.startTransaction("UCImpExpTransaction");
        XmlModelCommit modelCommit = new XmlModelCommit(xmlModel, created);
        m_toCommitList.add(modelCommit);
    }

    /**
     * Makes two passes over the same tasks: the first creates every enabled classifier, and the
     * second adds the references from each task's secondary tasks, so all classifiers of the batch
     * exist before any reference is added. currentTask follows the task being processed so that a
     * failure can name it.
     */
    private void applyAdd(XHTMLUpdater htmlUpdater,
                          Collection<TransformTask> additions) throws Exception {
        // first create all classifiers
        TransformTask currentTask = null;
        try {
            for (TransformTask transformTask : additions) {
                currentTask = transformTask;
                if (transformTask.isEnabled()) { // create element if add task is
                                                 // not marked for not creation
                    TClassifier classifier =
                        (TClassifier)transformTask.getUpdateTask().getPrimaryBean();
                    classifier.setTemplate(transformTask.getHTMLTemplate());
                    Object result = htmlUpdater.interpretAddClassifier(classifier);
                    // Only an XmlModel result gets a transaction, marked as created so that
                    // rollBack deletes the new file and uncaches its node.
                    if (result != null && (result instanceof XmlModel)) {
                        startTransaction((XmlModel)result, true);
                    }
                }
            }
        } catch (Exception e) {
            m_failedTask = currentTask;
            throw e;
        }

        // Now go through remaining tasks to create remaining elements and fill
        // in the detail
        try {
            for (TransformTask transformTask : additions) {

                currentTask = transformTask;
                if (transformTask.isEnabled()) { // handle remaining tasks to
                                                 // create element if add task
                                                 // is NOT marked for not
                                                 // creation
                    Collection<TransformTask> secondaryTasks =
                        transformTask.getSecondaryTasks();
                    TClassifier classifier =
                        (TClassifier)transformTask.getUpdateTask().getPrimaryBean();
                    // Get all XMLModel for the files involved.
                    XmlModel xmlModel =
                        htmlUpdater.getXmlModelForClassifier(classifier);
                    // A classifier whose model is not found gets no references added and raises no
                    // error.
                    if (xmlModel != null) {
                        // Models created in the first pass are already in a transaction; any other
                        // model is opened here as an existing file.
                        if (!xmlModel.isInTransaction()) {
                            startTransaction(xmlModel, false);
                        }

                        for (TransformTask secondaryTask : secondaryTasks) {
                            UpdateTask task = secondaryTask.getUpdateTask();
                            TBean bean = task.getPrimaryBean();
                            // Secondary tasks whose bean is not a reference are skipped.
                            if (bean instanceof TReference) {
                                TReference reference = (TReference)bean;
                                htmlUpdater.interpretAddReference(xmlModel,
                                                                  classifier,
                                                                  reference);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            m_failedTask = currentTask;
            throw e;
        }
    }

    /**
     * Makes two passes: the first removes the references of every enabled classifier, and the
     * second removes the classifiers themselves, so every reference removal runs before any
     * classifier removal. Only the reference pass opens transactions; the classifier pass records
     * no model here.
     */
    private void applyDelete(XHTMLUpdater htmlUpdater,
                             Collection<TransformTask> deletions) throws Exception {

        // First delete all references
        TransformTask currentTask = null;
        try {
            for (TransformTask transformTask : deletions) {
                currentTask = transformTask;
                if (transformTask.isEnabled()) { // proceed if classifier is
                                                 // marked for deletion
                    Collection<TransformTask> secondaryTasks =
                        transformTask.getSecondaryTasks();
                    TClassifier classifier =
                        (TClassifier)transformTask.getUpdateTask().getPrimaryBean();
                    // Get all XMLModel for the files involved.
                    XmlModel xmlModel =
                        htmlUpdater.getXmlModelForClassifier(classifier);
                    if (xmlModel != null) {
                        startTransaction(xmlModel, false);
                        for (TransformTask secondaryTask : secondaryTasks) {
                            UpdateTask task = secondaryTask.getUpdateTask();
                            TBean bean = task.getPrimaryBean();
                            if (bean instanceof TReference) {
                                TReference reference = (TReference)bean;
                                htmlUpdater.interpretDeleteReference(xmlModel,
                                                                     classifier,
                                                                     reference);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            m_failedTask = currentTask;
            throw e;
        }

        // Now delete all classifiers
        try {
            for (TransformTask transformTask : deletions) {
                currentTask = transformTask;
                if (transformTask.isEnabled()) { // proceed if classifier is
                                                 // marked for deletion
                    TClassifier classifier =
                        (TClassifier)transformTask.getUpdateTask().getPrimaryBean();
                    htmlUpdater.interpretDeleteClassifier(classifier);
                }
            }
        } catch (Exception e) {
            m_failedTask = currentTask;
            throw e;
        }
    }

    /**
     * The classifier to update is the task's secondary bean, unlike add and delete, which use the
     * primary bean. Each secondary task adds or deletes one reference through applyReferenceTask.
     */
    private void applyUpdate(XHTMLUpdater htmlUpdater,
                             Collection<TransformTask> updates) throws Exception {
        TransformTask currentTask = null;
        try {
            for (TransformTask transformTask : updates) {
                currentTask = transformTask;
                if (transformTask.isEnabled()) { // proceed if classifier is
                                                 // marked for update
                    // get the classifier to update
                    TClassifier classifierToUpdate =
                        (TClassifier)transformTask.getUpdateTask().getSecondaryBean();
                    XmlModel xmlModel =
                        htmlUpdater.getXmlModelForClassifier(classifierToUpdate);
                    if (xmlModel != null) {
                        startTransaction(xmlModel, false);
                        Collection<TransformTask> secondaryTasks =
                            transformTask.getSecondaryTasks();
                        for (TransformTask secondaryTask : secondaryTasks) {
                            applyReferenceTask(htmlUpdater, xmlModel, classifierToUpdate,
                                               secondaryTask.getUpdateTask());
                        }
                    }
                }
            }
        } catch (Exception e) {
            m_failedTask = currentTask;
            throw e;
        }
    }

    /**
     * Makes one reference change on the given model, deleting or adding according to the task's
     * action. A task whose bean is not a TReference, or whose action is neither add nor delete,
     * does nothing.
     */
    private void applyReferenceTask(XHTMLUpdater htmlUpdater, XmlModel xmlModel,
                                    TClassifier classifierToUpdate, UpdateTask task) throws Exception {
        TBean bean = task.getPrimaryBean();
        if (bean instanceof TReference) {
            TReference reference = (TReference)bean;
            ActionEnumeration action = task.getAction();
            if (action == ActionEnumeration.s_DELETE) {
                htmlUpdater.interpretDeleteReference(xmlModel,
                                                     classifierToUpdate,
                                                     reference);
            } else if (action == ActionEnumeration.s_ADD) {
                htmlUpdater.interpretAddReference(xmlModel,
                                                  classifierToUpdate,
                                                  reference);

            }
        }
    }

    /**
     * Commits each recorded model in list order and removes it only after its commit returns, so
     * if one commit throws, that model and the ones after it stay in the list for rollBack.
     */
    private void commit() throws Exception {
        Iterator<XmlModelCommit> it = m_toCommitList.iterator();
        while (it.hasNext()) {
            XmlModelCommit xmlCommit = it.next();
            xmlCommit.commit();
            it.remove();
        }
    }

    /**
     * Rolls back every recorded model. A failing rollback is reported to the IDE without stopping
     * the rest, and each entry is removed either way, so the list is empty afterwards.
     */
    private void rollBack() {
        Iterator<XmlModelCommit> it = m_toCommitList.iterator();
        while (it.hasNext()) {
            XmlModelCommit xmlCommit = it.next();
            try {
                xmlCommit.rollback();
            } catch (Exception e) {
                FeedbackManager.reportException(e);
            }
            it.remove();
        }
    }

    /**
     * The page moves to the new name and its links become the model's, as applyUpdate updates a
     * page. The add and delete rows that the comparison by name lists for that element are left
     * out.
     */
    private void applyRename(XHTMLUpdater xhtmlUpdater,
                             Collection<TransformTask> renames,
                             Map<ActionEnumeration, Collection<TransformTask>> changes) throws Exception {
        TransformTask currentTask = null;
        try {
            for (TransformTask transformTask : renames) {
                currentTask = transformTask;
                if (transformTask.isEnabled()) { // proceed rename operations
                                                 // only when marked for
                    // commiting
                    UpdateTask renameTask = transformTask.getUpdateTask();
                    // After the rename, the renamed classifier's model gets the reference changes
                    // that generateUpdates finds between the secondary bean and the renamed
                    // classifier; a null group means there are no reference changes.
                    xhtmlUpdater.interpretRenameTask(renameTask);
                    TClassifier renamed = (TClassifier)renameTask.getPrimaryBean();
                    XmlModel xmlModel = xhtmlUpdater.getXmlModelForClassifier(renamed);
                    if (xmlModel != null) {
                        startTransaction(xmlModel, false);
                        UpdateGroup group =
                            Util.generateUpdates((TClassifier)renameTask.getSecondaryBean(), renamed);
                        for (UpdateTask task : group != null ? group.getTaskList() : new UpdateTask[0]) {
                            applyReferenceTask(xhtmlUpdater, xmlModel, renamed, task);
                        }
                    }
                    // Runs even when no model is found for the renamed classifier.
                    TransformTask.disableAddAndDelete(changes, renamed.getId());
                }
            }
        } catch (Exception e) {
            m_failedTask = currentTask;
            throw e;
        }
    }

    /**
     * Wraps one XmlModel that has an open transaction, together with whether this apply created
     * its file. Equality and hash code depend only on the model, which is what lets
     * startTransaction find an existing entry.
     */
    private static class XmlModelCommit implements HtmlCommit {
        private XmlModel m_file;
        private boolean m_isCreated;

        public XmlModelCommit(XmlModel file, boolean isCreated) {
            assert file != null : "File is null";
            m_file = file;
            m_isCreated = isCreated;
        }

        @Override
        public boolean equals(Object object) {
            if (object instanceof XmlModelCommit) {
                return m_file.equals(((XmlModelCommit)object).m_file);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return m_file.hashCode();
        }

        @Override
        public void commit() throws Exception {
            // The file is made writable before the commit; if that fails, commit throws with the
            // transaction still open, and apply's catch then rolls it back.
            URL url = m_file.getContext().getURL();
            if (URLFileSystem.setReadOnly(url, false)) {
                m_file.commitTransaction();
            } else {
                throw new IOException("Read only file");
            }
        }

        @Override
        public void rollback() throws Exception {
            m_file.rollbackTransaction();
            // A file created during this apply is deleted and its node uncached, so rollback
            // removes it instead of leaving it on disk.
            if (m_isCreated) {
                URL url = m_file.getContext().getURL();
                URLFileSystem.delete(url);
                NodeFactory.uncache(url);
            }
        }

        @Override
        public void undo() throws Exception {
        }

        public boolean isRunOnEventQueue() {
            return true;
        }
    }
}
