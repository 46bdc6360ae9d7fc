// The standard levels: four categories of three levels, each harder than the last.
// level(category, name, message, ship, lanes, speed, count, problems)
import static com.syrinia.mattacks.ProblemSets.*

level("Addition", "Level 1", "Sums up to 5 + 5", "Scout", 2, 30, 10, additionFactory(0, 5, 0, 5))
level("Addition", "Level 2", "Sums up to 9 + 9", "Fighter", 3, 40, 15, additionFactory(0, 9, 0, 9))
level("Addition", "Level 3", "Sums up to 12 + 12", "Cruiser", 4, 50, 20, additionFactory(2, 12, 2, 12))

level("Subtraction", "Level 1", "Take away up to 5", "Scout", 2, 30, 10, subtractionFactory(0, 5, 0, 5))
level("Subtraction", "Level 2", "Take away up to 9", "Fighter", 3, 40, 15, subtractionFactory(0, 18, 0, 9))
level("Subtraction", "Level 3", "Take away up to 12", "Cruiser", 4, 50, 20, subtractionFactory(5, 24, 2, 12))

level("Multiplication", "Level 1", "Times tables up to 5", "Scout", 2, 30, 10, multiplicationFactory(0, 5, 0, 5))
level("Multiplication", "Level 2", "Times tables up to 9", "Fighter", 3, 40, 15, multiplicationFactory(1, 9, 1, 9))
level("Multiplication", "Level 3", "Times tables up to 12", "Cruiser", 4, 50, 20, multiplicationFactory(2, 12, 2, 12))

level("Division", "Level 1", "Divide by up to 5", "Scout", 2, 30, 10, divisionFactory(0, 5, 1, 5))
level("Division", "Level 2", "Divide by up to 9", "Fighter", 3, 40, 15, divisionFactory(1, 9, 1, 9))
level("Division", "Level 3", "Divide by up to 12", "Cruiser", 4, 50, 20, divisionFactory(2, 12, 2, 12))
