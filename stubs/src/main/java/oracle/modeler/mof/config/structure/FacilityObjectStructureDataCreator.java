// Stand-in for the host IDE's FacilityObjectStructureDataCreator: a model element's structure pane
// entry, its name and its metaclass.
package oracle.modeler.mof.config.structure;

import ilog.views.IlvGraphic;

import oracle.diagram.dif.DiagramElement;
import oracle.ide.Context;
import oracle.modeler.explorer.StructureData;
import oracle.modeler.explorer.StructureDataCreator;
import oracle.modeler.ref.ElementReference;
import oracle.mof.metamodel.MOFObject;
import oracle.mof.model.FacilityObject;
import oracle.uml.v2.metamodel.NamedElement;

public class FacilityObjectStructureDataCreator implements StructureDataCreator {
    public StructureData createStructureData(Context context, ElementReference ref, IlvGraphic graphic,
                                             DiagramElement diagramElement) {
        FacilityObject fo = ref.get(context);
        return new StructureData(null, getName(fo), fo.get(MOFObject.META_CLASS).getName());
    }

    protected String getName(FacilityObject fo) {
        return fo.get(NamedElement.NAME);
    }
}
