/*
 * Feeds beans from a collection or array to a JasperReports fill, one bean per call to next. Each
 * bean is passed to every registered JREvent as it becomes current. The iterator is made in the
 * constructor and can be restarted with moveFirst. getFieldValue reads the requested field from
 * the current bean, so it is valid only after a next that returned true.
 */
package br.inSystem.jasperreport;

import br.inSystem.interfaces.JREvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.data.JRAbstractBeanDataSource;

public class JRBeanDataSource<E> extends JRAbstractBeanDataSource {

    private Collection<E> collection;
    private Iterator<E> iterator = null;
    private List<JREvent> lEvents;
    private E currentBean;

    /**
     * Listeners run in registration order on every advance; adding the same listener twice makes
     * it run twice per bean.
     */
    public void addEventGetField(JREvent event) {
        lEvents.add(event);
    }

    /**
     * Starts iteration over from the first bean, for example to fill the collection a second time.
     * The current bean stays as it was until next is called.
     */
    public void moveFirst() {
        if (collection != null) {
            this.iterator = collection.iterator();
        }
    }

    public JRBeanDataSource(Collection<E> collection) {
        this(collection, true);
    }

    /**
     * The flag goes to the base class, where it chooses whether a field's description or its name
     * is used as the bean property to read.
     */
    public JRBeanDataSource(Collection<E> collection, boolean isUseFieldDescription) {
        super(isUseFieldDescription);
        this.collection = collection;
        lEvents = new ArrayList<JREvent>();
        this.iterator = this.collection.iterator();

    }

    public JRBeanDataSource(E[] beanArray, boolean isUseFieldDescription) {
        this(Arrays.asList(beanArray), isUseFieldDescription);
    }

    public JRBeanDataSource(E[] beanArray) {
        this(Arrays.asList(beanArray), true);
    }

    @Override
    public Object getFieldValue(JRField field) throws JRException {
        return getFieldValue(currentBean, field);
    }

    @Override
    public boolean next() {
        boolean hasNext = false;
        if (iterator != null) {
            hasNext = iterator.hasNext();
            if (hasNext) {
                currentBean = iterator.next();
                for (JREvent object : lEvents) {
                    object.onEvent(currentBean);
                }
            }
        }
        return hasNext;
    }

    /**
     * Counts the whole collection, whatever the current iteration position.
     */
    public int size() {
        return collection.size();
    }
}
