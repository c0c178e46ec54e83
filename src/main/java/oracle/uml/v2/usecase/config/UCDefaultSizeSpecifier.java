package oracle.uml.v2.usecase.config;

import ilog.views.IlvGraphic;

import java.awt.Dimension;

import oracle.diagram.framework.geom.DimensionFloat;
import oracle.diagram.framework.graphic.ExtendedGraphic;
import oracle.modeler.shape.config.NodeDefaultSizeSpecifier;

/**
 * Implementation of NodeDefaultSizeSpecifier, which returns default minimum and
 * preferred sizes specified to its constructor.
 */
public class UCDefaultSizeSpecifier implements NodeDefaultSizeSpecifier {
    /**
     * Defensive copies are kept so callers cannot change the defaults after construction.
     */
    private final Dimension m_minSize;

    private final Dimension m_prefSize;

    /**
     * Constructor
     * @param defMinSize <code>Dimension</code> containing the default min size for the
     * Use Case
     * @param defPrefSize <code>Dimension</code> containing the default preferred size for
     * the Use Case
     */
    public UCDefaultSizeSpecifier(Dimension defMinSize, Dimension defPrefSize) {
        // A null argument throws here, as the copy constructor reads it.
        m_minSize = new Dimension(defMinSize);
        m_prefSize = new Dimension(defPrefSize);
    }

    /**
     * @see oracle.modeler.shape.config.NodeDefaultSizeSpecifier#getMinimumSize()
     */
    public Dimension getMinimumSize() {
        // A fresh copy is returned so callers may modify it freely.
        return new Dimension(m_minSize);
    }

    /**
     * @see oracle.modeler.shape.config.NodeDefaultSizeSpecifier#getPreferredSize()
     */
    public Dimension getPreferredSize() {
        return new Dimension(m_prefSize);
    }

    /**
     * Retrieves the preferred size of the node.
     * @param graphic Any graphic used in the creation or manipulation of the graphic.
     * @return dim - the dimension specified
     */
    public DimensionFloat getPreferredSize(IlvGraphic graphic) {
    	
    	// The graphic's own preferred size is raised to at least the configured one; for example
    	// 80x30 with a default of 100x50 gives 100x50.
    	if(graphic instanceof ExtendedGraphic) {
    	     DimensionFloat dim = ((ExtendedGraphic)graphic).getPreferedSize(new DimensionFloat());
    		 // Set width and height to at least m_prefSize x m_prefSize
    		 dim.width = Math.max(dim.width, m_prefSize.width);
    		 dim.height = Math.max(dim.height, m_prefSize.height);
    		 return dim;
    	}
    	
    	// Non-extended graphics yield null, leaving the size to the caller.
    	return null;
    }
}
