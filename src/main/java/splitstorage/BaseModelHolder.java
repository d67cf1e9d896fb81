/*
 * Keeps the model given at construction; the final field never points anywhere else.
 */
package splitstorage;

/** Holds one stored-files model for the components that share it. */
public class BaseModelHolder {
    public final BaseModel model;

    public BaseModelHolder(BaseModel model) {
        this.model = model;
    }
}
