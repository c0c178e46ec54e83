package oracle.uml.v2.usecase.config;

import ilog.views.IlvGraphic;

import oracle.mof.cmof.DynamicClass;
import oracle.mof.cmof.PropertyConstant;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.ListSet;

/**
 * Visible only within this package; it resolves which "nested" list on the owner holds a graphic's
 * model element.
 */
interface NestedPropertyProvider
{
    /**
     * Acquire a reference to one of the "nested" metamodel relationships (the "nestedXYZ" 
     * relationships on Package, UseCase, Actor, etc.) that contains the specified model element.
     * @param nestingCmfc the class of the model element
     * @param graphic the graphic whose model element may be owned by diagram, package, etc.
     * @return the property constant being used to represent ownership of the graphic's element
     */
    PropertyConstant<ListSet<? extends FacilityObject>, ?, ?> getNestedProperty(DynamicClass nestingCmfc, 
                                                                                IlvGraphic graphic);
}
