// The short forms that level scripts use: each level(...) call adds a
// standard level to the binding 'levels'.
import com.syrinia.mattacks.LevelFactories
import com.syrinia.mattacks.ProblemSetFactory
import com.syrinia.mattacks.es.ModelType

if( !binding.hasVariable("levels") ) {
    levels = []
}

level = { String category, String name, String description, String ship,
          int lanes, float speed, int total, ProblemSetFactory problems ->
    levels.add(LevelFactories.standard(category, name, description, new ModelType(ship),
                                       lanes, speed, total, problems))
}
