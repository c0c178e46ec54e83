package oracle.uml.v2.usecase.migrate.bm.model;

import java.net.URL;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;

import oracle.diagram.dif.CoreSemanticModelBridge;
import oracle.diagram.dif.GraphConnector;
import oracle.diagram.dif.GraphEdge;
import oracle.diagram.dif.GraphElement;
import oracle.diagram.dif.SemanticModelBridge;
import oracle.ide.Ide;
import oracle.ide.feedback.FeedbackManager;
import oracle.ide.log.LogManager;
import oracle.ide.model.Project;
import oracle.ide.net.URLPath;
import oracle.javatools.util.BundleLoader;
import oracle.modeler.bmmigrate.management.MigratablePath;
import oracle.modeler.bmmigrate.management.MigrationProperty;
import oracle.modeler.bmmigrate.management.ProjectMigrationManager;
import oracle.modeler.bmmigrate.management.URLTracker;
import oracle.modeler.mof.util.ValidationUtil;
import oracle.mof.ide.addin.MOFHook;
import oracle.mof.model.Facility;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.Transaction;
import oracle.mof.model.TransactionObject;
import oracle.mof.model.ValidationException;
import oracle.uml.v2.migration.artifact.DirtyResourceTracker;
import oracle.uml.v2.usecase.facility.UCFacilityFacade;
import oracle.uml.v2.usecase.html.FacilityUpdater;
import oracle.uml.v2.usecase.html.XHTMLConverter;
import oracle.uml.v2.usecase.html.bean.TClassifier;
import oracle.uml.v2.usecase.html.bean.TReference;

public class UCModelMigrator extends URLTracker {
    /**
     * The property names the set of URLs this tracker gathers for each path.
     */
    public UCModelMigrator(MigrationProperty<Set<URL>> property) {
        super(property);
    }

    protected void processResources(MigratablePath path,
                                    Set<URL> urls) {

        // Nothing to migrate, so no transaction is started.
        if (urls.size() == 0) {
            return;
        }

        // load the resource bundle used for log messages
         ResourceBundle rb =
            BundleLoader.getBundle("oracle.uml.v2.usecase.res.ModelerResource",
                                   getClass().getClassLoader());

        
        URLPath modelPath = path.getPath();
        Project prj = path.getProperty(ProjectMigrationManager.PROJECT_PROPERTY);
        Facility facility =
            UCFacilityFacade.getFacility(prj);

        
        try {

            // Tracks resources changed while migrating so they can be saved after the commit.
            DirtyResourceTracker drt = new DirtyResourceTracker(MOFHook.getHook().getPersistenceManager().getStorageManager());
            drt.start();
            
            // start a transaction and create a facilty updater that
            // we'll use to update
            Transaction transaction = facility.startTransaction();
            FacilityUpdater facilityUpdater = new FacilityUpdater(transaction);
            
            
            // The classifiers we create
            Map<TClassifier,TransactionObject> createdClassifiers =
                new IdentityHashMap<TClassifier,TransactionObject>(30);
            
            // We need a map to associate the classifiers on the
            // page with the created objects
            Map<String,TransactionObject> nameMapping =
                new HashMap<String,TransactionObject>();

            // Converting the pages may throw, and that is caught by the inner handler so the
            // transaction is rolled back.
            XHTMLConverter xhtmlConverter =
                new XHTMLConverter(prj, modelPath);
            
            try {
                Map<String,TClassifier> classifiers =
                    xhtmlConverter.convertClassifiers(urls);
                
                // Computed before any object is created, so generalizations that would close a
                // cycle are never added to the model.
                Set<Generalization> referencesToRemove =
                    findGeneralizationsToRemove(classifiers);
                
                // now iterate over the results create the usecase objects
                for (TClassifier classifier : classifiers.values()) {
                    // All classifiers are created in a first pass so that the second pass can
                    // resolve reference ends by full name, whatever order the pages came in.
                    TransactionObject createdClassifier =
                        (TransactionObject)facilityUpdater.interpretAddClassifier(transaction,
                                                                                  classifier);
                    // associate the new classifier with the bean
                    // that is was created from and the text name of
                    // the element etc
                    createdClassifiers.put(classifier, createdClassifier);
                    String fullName = classifier.getFullName();
                    nameMapping.put(fullName, createdClassifier);
                }
                
                // Now allocate the references
                for (TClassifier classifier : classifiers.values()) {
                    // get the classifier ref
                    TransactionObject classifierTO =
                        createdClassifiers.get(classifier);
                    List<TReference> references =
                        classifier.getReferences();
                    String classifierFullName = classifier.getFullName();
                    // iterate over the references
                    for (TReference reference : references) {
                        String refXMLType = reference.getXmlType();
                        TClassifier end = reference.getType();
                        // The far end is matched by its mapped full name, which must equal a
                        // getFullName of a created classifier; otherwise the end is logged as
                        // missing.
                        String fullName = (String)end.getMappedElement();
                        TransactionObject otherEnd = nameMapping.get(fullName);
                        boolean isScope = false;
                        if ("class_specializes".equals(refXMLType)) {
                            Generalization g = new Generalization(classifierFullName,
                                                                  fullName);
                            // Generalization has no equals or hashCode, but the TreeSet lookup
                            // goes through compareTo on the "src-dest" id.
                            if (referencesToRemove.contains(g)) {
                                continue;
                            }
                        }
                        else if ("usecase_scope".equals(refXMLType) || 
                                 "usecase_scope_of".equals(refXMLType)) {
                            // Scope references are added without looking for a diagram edge and
                            // get a null reference id.
                            isScope = true;
                        }
                            
                        if (otherEnd != null) {
                                                    
                            String ref = isScope? null : retrieveRelationshipReference(path, reference.getXmlType(), classifierTO, otherEnd);
                            // A non-scope reference is added only when a matching diagram edge was
                            // found; with no edge it is silently dropped.
                            if ((isScope || !ref.isEmpty())) {
                                facilityUpdater.interpretAddReference(transaction,
                                                                      classifierTO,
                                                                      otherEnd,
                                                                      reference, ref);
                            }
                            
                        }
                        else {
                            LogManager.getLogManager().getMsgPage().log(MessageFormat.format(rb.getString("migration.missingEndForReference.text"),
                                                                                             end.getIdentifier()));
                        }
                    }   
                }
                
                // Dirty resources are saved only after a successful commit; on either exception
                // the transaction is rolled back and nothing is saved.
                transaction.commit();
                drt.saveDirtyResources();
            }
            catch (ValidationException vex) {
                ValidationUtil.showValidationException(Ide.getMainWindow(), vex);
                transaction.rollback();
            }
            catch (Exception e) {
                FeedbackManager.reportException(e);
                transaction.rollback();
            }
            
        }
        catch (Exception e) {
            FeedbackManager.reportException(e);
        }

        
    }


    /**
     * Returns the text after the second colon, e.g. "uml:Include:abc" gives "abc"; a null element
     * or a non-core bridge gives "".
     */
    private String getUUID(GraphElement e) {
        if (e != null) {
            SemanticModelBridge smb = e.getSemanticModel();
            if (smb instanceof CoreSemanticModelBridge) {
                CoreSemanticModelBridge csmb =
                    (CoreSemanticModelBridge)smb;
                String element = csmb.getElement();
                int firstIndex = element.indexOf(':');
                return element.substring(element.indexOf(':', firstIndex+1)+1);
            }
        }
        return "";
    }

    /**
     * Finds the diagram edge linking src to dest for this relation type and returns its id, or ""
     * when there is none.
     */
    public String retrieveRelationshipReference(MigratablePath  path, String relType, FacilityObject src, FacilityObject dest) {
         String umlType =
                  UCDiagramMigrator.getUMLType(relType);
         
         if (!umlType.isEmpty()) {
            Map<String,List<GraphEdge>> edgeMap =
                 path.getProperty(UCDiagramMigrator.UC_DIAGRAM_EDGES);
            // no diagram edges were collected
            if (edgeMap == null) {
                // The path had no use case diagram with relationship edges.
                return "";
            }
             
             String srcId = UCFacilityFacade.getUniqueId(src);
             String destId =
                 UCFacilityFacade.getUniqueId(dest);
             // retrieve the diagram edges of this type
             List<GraphEdge> edges = edgeMap.get(umlType);
             if (edges == null) {
                 return "";
             }
        
        
             boolean found = false;
            for (GraphEdge edge : edges) {
                GraphConnector[] anchors = edge.anchors();
                
                // Assumes every collected edge has at least two anchors, with anchor 0 as the
                // source and anchor 1 as the target.
                String srcUUID = getUUID(anchors[0].getGraphElement());
                String destUUID =
                    getUUID(anchors[1].getGraphElement());
                
                // Communicate could be drawn two ways since it is
                // non directional. So need to check further for it
                
                if ("uml_uc:Communicate".equals(umlType)) {
                    // Either direction matches, because a Communicate edge may be drawn either
                    // way.
                    if ((srcUUID.equals(srcId) && destUUID.equals(destId)) || 
                        (srcUUID.equals(destId) && destUUID.equals(srcId))) {
                        found = true;
                    }
                }
                else {
                    if (srcUUID.equals(srcId) && destUUID.equals(destId)) {
                        found = true;
                    }
                }
                if (found) {
                    // The first matching edge wins; any later duplicates are ignored.
                    return getUUID(edge);
                }           
            }
        }
         return "";
    }
    
    /**
     * Only the generalizations that would cause a cycle are collected
     * for removal, not all generalizations found in the pages.
     * @param allClassifiers the converted classifiers
     * @return the generalizations that close a cycle
     */
    private Set<Generalization> findGeneralizationsToRemove(Map<String,TClassifier> allClassifiers) {
        // Superclass ends are looked up by full name, not by the page map's own keys.
        Map<String,TClassifier> mapByName =
            buildClassifierQNameMap(allClassifiers);
        
        // A TreeSet, because Generalization is only Comparable and defines no equals or hashCode.
        Set<Generalization> toRemove =
            new TreeSet<Generalization>();
        Set<TClassifier> visitedClassifiers =
            new HashSet<TClassifier>();
        Set<TClassifier> classifiersInPath =
            new HashSet<TClassifier>();
        
        // now we have the map for looking up, we follow the
        // generalizations from each classifier and mark the ones
        // that would cause a cycle
        for (Map.Entry<String,TClassifier> e : allClassifiers.entrySet()) {
            // Each classifier starts a depth-first walk unless an earlier walk already reached it.
            TClassifier c = e.getValue();
            
            // skip classifiers that have already been visited
            if (visitedClassifiers.contains(c)) {
                continue;
            }
            followGeneralizationPath(mapByName,
                                     visitedClassifiers,
                                     classifiersInPath,
                                     c,
                                     toRemove);
        }        
        return toRemove;
    }
    
    /**
     * Builds a map of classifier full name to classifier bean.
     */
    Map<String,TClassifier> buildClassifierQNameMap(Map<String,TClassifier> allClassifiers) {
        // Here we create the map that we will use for processing
        Map<String,TClassifier> classifiers =
            new HashMap<String,TClassifier>();
        
        
        for (Map.Entry<String,TClassifier> e : allClassifiers.entrySet()) {
            TClassifier c = e.getValue();
            String fullName = c.getFullName();
            classifiers.put(fullName, c);
        }
        return classifiers;
    }
    

    /**
     * Follow the path of the generalizations
     * @param allClassifiers the classifiers by full name
     * @param visitedClassifiers all the classifiers that have been visited
     * @param classifiersInPath the specific path that we are following
     * @param currClassifier the classifier whose generalizations are followed
     * @param removedReferences the generalizations found to close a cycle
     */
    private void followGeneralizationPath(Map<String,TClassifier> allClassifiers,
                                          Set<TClassifier> visitedClassifiers,
                                          Set<TClassifier> classifiersInPath,
                                          TClassifier currClassifier,
                                          Set<Generalization> removedReferences) {
        // get the references from the classifier
        List<TReference> references = currClassifier.getReferences();

        // set the fact that we are using this classifier
        classifiersInPath.add(currClassifier);
        // When we look at the references on the element and we find
        // the other end already in the current path this implies there is
        // a cycle
        
        // iterate over the references on this classifier looking for
        // ones that are generalizations that we can remove
        Iterator<TReference> iter =
            references.iterator();
        String currClassifierFullName =
            currClassifier.getFullName();
        while (iter.hasNext()) {
            TReference ref = iter.next();
            String refType = ref.getXmlType();
            // Only specializations are followed; other reference kinds cannot form a
            // generalization cycle here.
            if ("class_specializes".equals(refType)) {
                // we want to find the super class for the generalization
                TClassifier otherEnd = ref.getType();
                String fullName = (String)otherEnd.getMappedElement();
                // Generalizations are uni-directional so we get the
                // other end from the full name within the real model
                otherEnd = allClassifiers.get(fullName);
                
                Generalization g =
                    new Generalization(currClassifierFullName,
                                       fullName);
                
                if (otherEnd != null) {
                    // the other end is already in the current path, so
                    // this generalization closes a cycle
                    if (classifiersInPath.contains(otherEnd)) {
                        // A target already on the current path means this edge closes a cycle. For
                        // A->B->A, the edge B-A is removed.
                        removedReferences.add(g);
                    }
                    // otherwise we want to follow that path to look
                    // for a cycle
                    else if (!removedReferences.contains(g)) {
                        followGeneralizationPath(allClassifiers,
                                                 visitedClassifiers,
                                                 classifiersInPath,
                                                 otherEnd,
                                                 removedReferences);
                    }
                }
            }
        }

        // remove the classifier from the current path
        classifiersInPath.remove(currClassifier);
        // remember that we have visited this classifier after the cycle analysis
        visitedClassifiers.add(currClassifier);
    }

    private static class Generalization implements Comparable<Generalization> {
        private String id;
        
        Generalization(String srcName, String destName) {
            // Names containing '-' can produce the same id: "a-b"+"c" and "a"+"b-c" are treated as
            // one generalization.
            id = srcName + '-' + destName;
        }

        @Override
        public int compareTo(Generalization o) {
            return id.compareTo(o.id);
        }
    }            

}
