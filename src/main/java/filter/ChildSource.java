package filter;

// Source of complete children that a filter may consult.
public interface ChildSource {
}
